/*
 * Draws thin white line segments obtained from AppUtils.createGridLines, asking for them again on
 * every draw with the context, count and angle stored at construction.
 */
package com.alretec.eyebooster.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.alretec.eyebooster.utils.AppUtils;
import com.alretec.eyebooster.utils.Geometry;

public class RayView extends View {

    private Context context;
    private Paint linePaint = new Paint();
    private Paint thickPaint = new Paint();
    private int count;
    private double angle;


    public RayView( Context context, int count, double angle ) {
        super(context);

        setup( context,count,angle );
    }




    @Override
    public void onDraw(Canvas canvas) {

        Geometry.Segment[] segs = AppUtils.createGridLines( context,count,angle );

        for ( int i = 0; i < segs.length; i++ ) {
            // Entries in the array can be null and are skipped rather than drawn.
            if ( segs[i] == null ) continue;

            canvas.drawLine( segs[i].getStart().x, segs[i].getStart().y, segs[i].getEnd().x, segs[i].getEnd().y, linePaint );
        }
    }


    /**
     * This runs once, from the constructor, and only stores inputs and sets paints; the segments
     * themselves are produced in onDraw.
     */
    private void setup(Context context, int count, double angle) {
        this.context = context;
        this.count = count;
        this.angle = angle;

        linePaint.setColor( Color.WHITE );
        linePaint.setStrokeWidth( 2.0f );

        thickPaint.setStrokeWidth( 15.0f );
    }


}
