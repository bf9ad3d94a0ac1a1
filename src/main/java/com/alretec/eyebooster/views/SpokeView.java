/*
 * Draws a star of thin light-grey lines across the screen. On every draw it rebuilds a ring of
 * points from AppUtils.createCirclePoints, using the screen size AppUtils reports and a radius of
 * half the width, and then joins the points in a fixed skip pattern.
 */
package com.alretec.eyebooster.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.alretec.eyebooster.utils.AppUtils;
import com.alretec.eyebooster.utils.Geometry;
import com.simmustudio.astigmatism.test.R;

public class SpokeView extends View {

    private Context context;
    private Paint linePaint = new Paint();
    private Paint thickPaint = new Paint();
    private Geometry.Point[] points;


    public SpokeView( Context context ) {
        super(context);

        setup( context );
    }


    @Override
    public void onDraw(Canvas canvas) {
        int height = AppUtils.getScreenHeight( context );
        int width = AppUtils.getScreenWidth( context );

        points = AppUtils.createCirclePoints( 22.5f,0,height,width,width / 2 );

        for ( int i = 0; i < points.length; i++ ) {
            // Each point is joined to the one seven places further on, wrapping by the array
            // length, so every point starts exactly one line and ends another.
            int n = ( i + 7 ) % points.length;
            canvas.drawLine( points[i].x, points[i].y, points[n].x, points[n].y, linePaint );
        }
    }




    private void setup(Context context) {
        this.context = context;

        linePaint.setColor( getResources().getColor( R.color.lightgrey ) );
        linePaint.setStrokeWidth( 1.0f );

        thickPaint.setStrokeWidth( 15.0f );
    }


}
