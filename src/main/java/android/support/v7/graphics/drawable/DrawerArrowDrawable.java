/*
 * Draws a three-bar menu icon that turns into an arrow as progress goes from 0 to 1. The
 * constructor reads color, stroke thickness, spin, gap, size and lengths from the theme's
 * DrawerArrowToggle style. The setters store a value and request a redraw only when it changes.
 * draw() derives every length and angle from progress, rebuilds one shared Path on each call, then
 * translates and rotates the canvas by layout direction, spin and mirroring before stroking with
 * the shared Paint.
 */
package android.support.v7.graphics.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.appcompat.R;

public class DrawerArrowDrawable extends Drawable {
    /**
     * Angle of each arrow-head bar: 45 degrees, stored in radians because draw() passes it to
     * Math.cos and Math.sin.
     */
    private static final float ARROW_ANGLE = (float) Math.toRadians(45.0d);
    private float gap;
    private boolean spin;
    private float progress;
    /**
     * Half the stroke width projected at 45 degrees, recomputed by setBarThickness. draw() uses it
     * to trim both ends of the middle bar and as the end offset of the two head bars.
     */
    private float offset;
    private final Paint paint = new Paint();
    private final Path path = new Path();
    private boolean flipped = false;
    /**
     * Mode read by draw(): 0 fixes rtl to false and 1 fixes it to true. 3 inverts the layout
     * direction, and 2 (the initial value) or any other value follows it.
     */
    private int direction = 2;
    private final int size;
    private float barLength;
    private float arrowHeadLength;
    private float arrowShaftLength;

    public DrawerArrowDrawable(Context context) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.MITER);
        this.paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint.setAntiAlias(true);
        // Attributes resolve against the theme, falling back to drawerArrowStyle and then the base
        // DrawerArrowToggle style. Each read below yields 0 or true when nothing sets the
        // attribute, and recycle() must follow the last read.
        TypedArray a = context.getTheme().obtainStyledAttributes(null, R.styleable.DrawerArrowToggle, R.attr.drawerArrowStyle, R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        this.setColor(a.getColor(R.styleable.DrawerArrowToggle_color, 0));
        this.setBarThickness(a.getDimension(R.styleable.DrawerArrowToggle_thickness, 0.0F));
        this.setSpin(a.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true));
        this.setGap(Math.round(a.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0.0F)));
        this.size = a.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);
        this.barLength = Math.round(a.getDimension(R.styleable.DrawerArrowToggle_barLength, 0.0F));
        this.arrowHeadLength = Math.round(a.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0.0F));
        this.arrowShaftLength = a.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0.0F);
        a.recycle();
    }

    /**
     * Like every setter here, this redraws only when the value really changes, so repeated calls
     * with the same color cause no invalidation.
     */
    public void setColor(int color) {
        if (color != this.paint.getColor()) {
            this.paint.setColor(color);
            this.invalidateSelf();
        }

    }

    public void setBarThickness(float barThickness) {
        if (this.paint.getStrokeWidth() != barThickness) {
            this.paint.setStrokeWidth(barThickness);
            // Example: thickness 2 gives offset 2 / 2 × cos 45° ≈ 0.707.
            this.offset = (float) (barThickness / 2.0F * Math.cos(ARROW_ANGLE));
            this.invalidateSelf();
        }

    }

    public void setGap(float gap) {
        if (gap != this.gap) {
            this.gap = gap;
            this.invalidateSelf();
        }

    }

    public void setSpin(boolean spin) {
        if (this.spin != spin) {
            this.spin = spin;
            this.invalidateSelf();
        }

    }

    public void setVerticalMirror(boolean flipped) {
        if (this.flipped != flipped) {
            this.flipped = flipped;
            this.invalidateSelf();
        }

    }

    public void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        // Resolve the arrow direction from the mode and the layout direction
        boolean rtl;
        switch (direction) {
            case 0:
                rtl = false;
                break;
            case 1:
                rtl = true;
                break;
            case 3:
                rtl = DrawableCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_LTR;
                break;
            case 2:
            default:
                rtl = DrawableCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        }

        // Diagonal of a square whose side is arrowHeadLength, that is length × √2. A head length
        // of 8 gives about 11.31, the head-bar length at progress 1.
        float arrowWidth = (float) Math.sqrt(this.arrowHeadLength * this.arrowHeadLength * 2.0F);
        // At progress 0 every bar is barLength long and rotation is 0, giving three parallel bars.
        // At progress 1 the outer bars are arrowWidth long at 45 degrees and the middle bar has
        // the shaft length.
        float barLength = interpolate(this.barLength, arrowWidth, this.progress);
        float arrowLength = interpolate(this.barLength, this.arrowShaftLength, this.progress);
        float middleBarCut = Math.round(interpolate(0.0F, this.offset, this.progress));
        float rotation = interpolate(0.0F, ARROW_ANGLE, this.progress);
        // Without rtl the canvas turns from -180 to 0 degrees, and with rtl from 0 to 180, so each
        // case covers a half turn over the animation.
        float canvasRotate = interpolate(rtl ? 0.0F : -180.0F, rtl ? 180.0F : 0.0F, this.progress);
        float arrowEdge = Math.round(barLength * Math.cos(rotation));
        float arrowHeight = Math.round(barLength * Math.sin(rotation));
        // rewind() empties the shared path but keeps its storage, because draw() rebuilds it on
        // every call.
        this.path.rewind();
        // The outer bars start gap + stroke above and below the middle bar and move to -offset and
        // +offset at progress 1, so at the arrow end each head bar starts slightly past the centre
        // line.
        float topBottomBarOffset = interpolate(this.gap + this.paint.getStrokeWidth(), -this.offset, this.progress);
        float arrowWidthHalf = -arrowLength / 2.0F;
        // The middle bar is centred on x = 0 and shortened by middleBarCut at each end.
        this.path.moveTo(arrowWidthHalf + middleBarCut, 0.0F);
        this.path.rLineTo(arrowLength - middleBarCut * 2.0F, 0.0F);
        this.path.moveTo(arrowWidthHalf, topBottomBarOffset);
        this.path.rLineTo(arrowEdge, arrowHeight);
        this.path.moveTo(arrowWidthHalf, -topBottomBarOffset);
        this.path.rLineTo(arrowEdge, -arrowHeight);
        this.path.close();
        // save/restore keeps this translate and rotate from affecting anything the canvas draws
        // afterwards.
        canvas.save();
        float strokeWidth = this.paint.getStrokeWidth();
        // Vertical offset of the bars inside the bounds, snapped by integer division
        float extraMove = (int) (bounds.height() - 3.0F * strokeWidth - this.gap * 2.0F) / 4 * 2;
        // Example: height 48, stroke 2 and gap 6 give (int) 30 / 4 * 2 = 14, so translateY = 3 + 6
        // + 14 = 23.
        float translateY = strokeWidth * 1.5F + this.gap + extraMove;
        canvas.translate(bounds.centerX(), translateY);
        if (this.spin) {
            // The sign flips when exactly one of rtl and flipped is set, which reverses the spin.
            canvas.rotate(canvasRotate * (rtl ^ this.flipped ? -1 : 1));
        } else if (rtl) {
            // Without spin, rtl alone turns the icon by a fixed half turn.
            canvas.rotate(180.0F);
        }

        canvas.drawPath(this.path, this.paint);
        canvas.restore();
    }

    public void setAlpha(int alpha) {
        if (alpha != this.paint.getAlpha()) {
            this.paint.setAlpha(alpha);
            this.invalidateSelf();
        }

    }

    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
        this.invalidateSelf();
    }

    /**
     * Width and height both report the drawableSize attribute, so the intrinsic shape is square.
     */
    public int getIntrinsicHeight() {
        return this.size;
    }

    public int getIntrinsicWidth() {
        return this.size;
    }

    public int getOpacity() {
        // Antialiased strokes leave partly covered pixels.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Progress is not clamped: values outside 0..1 extrapolate every interpolated length and angle
     * in draw().
     */
    public void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            this.invalidateSelf();
        }

    }

    /**
     * Linear blend: t = 0 gives a, t = 1 gives b, and t = 0.5 gives the midpoint.
     */
    private static float interpolate(float a, float b, float t) {
        return a + t * (b - a);
    }
}
