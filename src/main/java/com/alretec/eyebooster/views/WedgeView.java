/*
 * Draws either all eight wedges around the screen centre or just the one whose index was passed
 * in. Each wedge is a stack of ten nested kite shapes that shrink step by step. The shapes
 * alternate between white and black, and later, smaller ones paint over earlier ones, which leaves
 * striped bands. drawWedge builds the points for one wedge and fills its kites in order.
 */
package com.alretec.eyebooster.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.alretec.eyebooster.utils.AppUtils;
import com.alretec.eyebooster.utils.Geometry;

public class WedgeView extends View {

    private Context context;
    private Paint fillPaint = new Paint();
    private Paint strokePaint = new Paint();
    private Integer selected = null;

    public WedgeView(Context context,int selected) {
        super(context);
        this.selected = selected;
        setup( context );
    }


    private void setup(Context context) {
        this.context = context;

        fillPaint.setColor( Color.WHITE );
        fillPaint.setStrokeWidth( 2.0f );

        strokePaint.setColor( Color.BLACK );
        strokePaint.setStrokeWidth( 2.0f );
    }

    @Override
    public void onDraw(Canvas canvas) {
        int height = AppUtils.getScreenHeight( context );
        int width = AppUtils.getScreenWidth( context );

        // -1 selects all eight wedges; any other value draws only that wedge, reduced modulo 8 in
        // drawWedge.
        if ( selected == -1 ) {
            // draw all wedges
            for (  int i = 0; i < 8; i++ ) {
                drawWedge( canvas,width,height,i );
            }
        } else {
            drawWedge( canvas,width,height,selected );
        }
    }

    private void drawWedge( Canvas canvas, int width, int height, int angle ) {
        angle = angle % 8;

        int angle1 = angle;
        // angle2 is the neighbouring octant, wrapping 7 to 0.
        int angle2 = ( angle + 1 ) % 8;


        Geometry.Point[] ps1 = new Geometry.Point[10];
        Geometry.Point[] ps2 = new Geometry.Point[10];
        Geometry.Point[] ps3 = new Geometry.Point[10];

        int degParts = 10;
        // Integer division rounds the radii down. For example, a width of 1080 gives r1 = 360
        // and r2 = 540.
        float r1 = width / 3;
        float r2 = width / 2;

        // The radii shrink in an alternating rhythm: odd steps take off 5%, and even steps give
        // that 5% back and then take off 25% of the starting radius. Starting at r1 = 360 (18 and
        // 90), the steps give 360, 342, 270, 252, 180, 162, 90, 72.
        float r1d = r1 * 0.05f;
        float r1h = r1 * 0.25f;

        float r2d = r2 * 0.05f;
        float r2h = r2 * 0.25f;

        float a = 45;

        for (  int i = 0; i < degParts; i++ ) {
            if ( i != 0 ) {
                if ( i % 2 == 1 ) {
                    r1 -= r1d;
                    r2 -= r2d;
                } else if ( i % 2 == 0 ) {
                    r1 += r1d;
                    r1 -= r1h;
                    r2 += r2d;
                    r2 -= r2h;
                }
            }


            // ps1 and ps3 lie on the middles of this octant and the next, and ps2 lies on the
            // 45-degree line between them, all measured from the screen centre.
            ps1[i] = AppUtils.polarToPoint( r1, angle1 * a + ( a / 2 ), new Geometry.Point( width / 2, height / 2 ) );
            ps2[i] = AppUtils.polarToPoint( r2, angle2 * a, new Geometry.Point( width / 2, height / 2 ) );
            ps3[i] = AppUtils.polarToPoint( r1, ( angle2 * a ) + ( a / 2 ), new Geometry.Point( width / 2, height / 2 ) );
        }



        for (  int i = 0; i < 10; i++ ) {

            Path path = new Path();

            path.moveTo( width / 2, height / 2 );
            path.lineTo( ps1[i].x, ps1[i].y );
            path.lineTo( ps2[i].x, ps2[i].y );
            path.lineTo( ps3[i].x, ps3[i].y );
            path.lineTo( width / 2, height / 2 );

            // Colours alternate with i, so each smaller kite leaves a band of the previous colour
            // showing. Odd octants swap the starting colour so that neighbouring wedges contrast.
            canvas.drawPath( path, ( angle % 2 == 0 ? ( i % 2 == 0 ? fillPaint : strokePaint  ) : ( i % 2 == 0 ? strokePaint : fillPaint ) ) );
        }
    }

}
