/*
 * Draws one of three figures, chosen at construction by MirrorType: the letters L and F, two
 * plus-shaped crosses with grey squares laid along their bars, or two crosses with white dots on
 * their bars. The constructor works out the shared geometry once, from the width and height it is
 * given rather than from the view's measured size: the bar half-thickness, the bar reach and the
 * two cross centres. onDraw switches on the stored type, and the figures are built from the common
 * helpers drawCrossShape, drawSquare and drawDot. getRandomMirror lets a caller pick a type before
 * building the view.
 */
package com.alretec.eyebooster.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.alretec.eyebooster.utils.AppUtils;

public class MirrorTestView extends View {

    /**
     * getRandomMirror indexes values(), so every constant added here also joins the random choice.
     */
    public static enum MirrorType { LF, PLUSR3, PLUSO2 }

    private Context context;
    private Paint shapePaint = new Paint();
    private Paint dotPaint = new Paint();
    private MirrorType mirror;
    /**
     * Positions come from these caller-supplied sizes, not from the size the view is laid out at.
     */
    private double width,height,size;

    /**
     * unit is half the thickness of each cross bar and arm the reach of a bar from its cross's
     * centre; the two centres sit at a quarter and three quarters of width, on the vertical
     * midline.
     */
    float unit, arm, centerY, leftX, rightX;


    public MirrorTestView( Context context, double width, double height, double size, int color, MirrorType mirror ) {
        super(context);

        this.context = context;
        this.width = width;
        this.height = height;
        this.size = size;
        this.mirror = mirror;
        shapePaint.setColor( color );
        dotPaint.setColor( Color.WHITE );

        unit = AppUtils.dpToPx( 20.0f, context );
        arm = AppUtils.dpToPx( 200.0f / 3.0f, context );
        centerY = (float) height / 2.0f;
        leftX = (float) width * 0.25f;
        rightX = (float) width * 0.75f;
    }


    public static MirrorType getRandomMirror() {
        // System.nanoTime can be negative, so the remainder can range from -2 to 2; Math.abs folds
        // it into 0..2, e.g. -7 % 3 = -1 gives index 1.
        int index = (int) Math.abs( System.nanoTime() % MirrorType.values().length );
        return MirrorType.values()[index];
    }


    @Override
    public void onDraw( Canvas canvas ) {

        switch ( mirror ) {
            case LF:
                drawLetters( canvas );
                break;
            case PLUSR3:
                // A new grey paint is made on each draw and fills the squares laid over the
                // crosses.
                Paint paint = new Paint();
                paint.setColor( Color.GRAY );
                drawPlusMarks( canvas,paint );
                break;
            case PLUSO2:
                drawO2Marks( canvas );
                break;
        }
    }

    private void drawLetters( Canvas canvas ) {
        // A fresh Paint keeps its default black colour and left alignment, so each letter starts
        // at leftX or rightX with centerY as its baseline.
        Paint paint = new Paint();
        paint.setStrokeWidth( AppUtils.dpToPx( 3, context ) );
        paint.setTextSize( AppUtils.dpToPx( 400.0f / 3.0f, context ) );

        canvas.drawText( "L", leftX, centerY, paint );
        canvas.drawText( "F", rightX, centerY, paint );
    }

    private void drawPlusMarks( Canvas canvas, Paint paint ) {
        // These local values match the fields, recomputed from width and height.
        float midY = (float) height / 2.0f;
        float leftX = (float) width * 0.25f;
        float rightX = (float) width * 0.75f;

        drawCrossShape( canvas,leftX,midY );
        drawCrossShape( canvas,rightX,midY );

        // A half-side of 0.8 unit keeps each square inside a bar whose half-thickness is unit.
        float len = 0.8f * unit;

            // draw left bars
        drawSquare( leftX, midY, len,canvas,paint );
        // On the left cross the squares run along the vertical bar, at the centre and 2/3 arm
        // above and below; the right cross repeats this along its horizontal bar. With arm at
        // 200/3 dp the offset is about 44.4 dp.
        drawSquare( leftX, midY - ( arm * 2.0f / 3.0f ), len,canvas,paint );
        drawSquare( leftX, midY + ( arm * 2.0f / 3.0f ), len,canvas,paint );

            // draw right bars
        drawSquare( rightX, midY, len,canvas,paint );
        drawSquare( rightX - ( arm * 2.0f / 3.0f ) , midY, len,canvas,paint );
        drawSquare( rightX + ( arm * 2.0f / 3.0f ) , midY, len,canvas,paint );
    }

    private void drawO2Marks( Canvas canvas ) {

        drawCrossShape( canvas,leftX,centerY );
        drawCrossShape( canvas,rightX,centerY );

        // The dots sit three quarters of the way along a bar, 50 dp from the centre when arm is
        // 200/3 dp: on the top and right bars of the left cross, and on the bottom and left bars
        // of the right cross. The 10 px radius is not passed through dpToPx.
        float len = arm * 3.0f / 4.0f;

        drawDot( leftX, centerY - len, 10.0f, canvas,dotPaint );
        drawDot( leftX + len, centerY, 10.0f, canvas,dotPaint );
        drawDot( rightX, centerY + len, 10.0f, canvas,dotPaint );
        drawDot( rightX - len, centerY, 10.0f, canvas,dotPaint );
    }


    /**
     * The path traces the twelve corners of a plus, clockwise from the top-right corner of the
     * upper bar; the bars reach arm from (cx, cy) and are 2·unit thick, and the final lineTo
     * returns to the start.
     */
    private void drawCrossShape( Canvas canvas, float cx, float cy ) {
        Path path = new Path();

        path.moveTo( cx + unit, cy - arm );
        path.lineTo( cx + unit, cy - unit );
        path.lineTo( cx + arm, cy - unit );
        path.lineTo( cx + arm, cy + unit );
        path.lineTo( cx + unit, cy + unit );
        path.lineTo( cx + unit, cy + arm );
        path.lineTo( cx - unit, cy + arm );
        path.lineTo( cx - unit, cy + unit );
        path.lineTo( cx - arm, cy + unit );
        path.lineTo( cx - arm, cy - unit );
        path.lineTo( cx - unit, cy - unit );
        path.lineTo( cx - unit, cy - arm );
        path.lineTo( cx + unit, cy - arm );

        canvas.drawPath( path,shapePaint );
    }

    private void drawDot( float cx, float cy, float radius, Canvas canvas, Paint paint ) {
        canvas.drawCircle( cx, cy, radius, paint );
    }

    /**
     * The outline spans cx±len and cy±len, so len is half the side; under the default fill style
     * the open contour is closed back to the top midpoint.
     */
    private void drawSquare( float cx, float cy, float len, Canvas canvas, Paint paint ) {

        Path path = new Path();

        path.moveTo( cx, cy - len );
        path.lineTo( cx + len, cy - len );
        path.lineTo( cx + len, cy + len );
        path.lineTo( cx - len, cy + len );
        path.lineTo( cx - len, cy - len );
        path.moveTo( cx , cy - len );

        canvas.drawPath( path,paint );
    }
}
