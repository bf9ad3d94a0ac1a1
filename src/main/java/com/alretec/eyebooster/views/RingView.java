/*
 * Tiles the whole screen size, as reported by AppUtils, with a grid of rings. Each ring is eight
 * black sectors with a white dot at the centre. onDraw walks the grid row by row and calls
 * drawRing for each cell, and drawRing calls drawSegment once per sector. drawSegment uses chord
 * geometry to close each sector with a half circle.
 */
package com.alretec.eyebooster.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.alretec.eyebooster.utils.AppUtils;
import com.alretec.eyebooster.utils.Geometry;

public class RingView extends View {

    private Context context;
    private Paint linePaint = new Paint();
    private Paint circlePaint = new Paint();


    public RingView( Context context ) {
        super(context);

        setup( context );
    }




    @Override
    public void onDraw(Canvas canvas) {
        int height = AppUtils.getScreenHeight( context );
        int width = AppUtils.getScreenWidth( context );

        // Cells are spaced by one ring diameter plus twice dpToPx(5.34), which leaves a gap
        // between neighbouring rings.
        float radius = AppUtils.dpToPx( 4.0f * 4.0f, AppUtils.getAppContext() );
        float distance = radius * 2.0f;
        distance += AppUtils.dpToPx( 5.34f, AppUtils.getAppContext() ) * 2;

        // The +1 adds a column and a row that can run past the edge, so the screen is covered: a
        // width of 1080 and a distance of 42.7 give 25 + 1 = 26 columns.
        int xCount = (int) ( width / distance ) + 1;
        int yCount = (int) ( height / distance ) + 1;

        float x = distance / 2.0f;
        float y = distance / 2.0f;

        for ( int i = 0; i < yCount; i++ ) {

            for ( int j = 0; j < xCount; j++ ) {

                drawRing( x, y, canvas, radius );

                x += distance;
            }

            y += distance;
            // x goes back to the first column's centre before each new row.
            x = distance / 2.0f;
        }
    }

    private void drawRing( float cx, float cy, Canvas canvas, float radius ) {

        for ( int i = 0; i < 8; i++ ) {
            drawSegment( cx,cy,i, canvas,radius );
        }


        // The white dot is drawn after all eight sectors, so it lies on top of them.
        canvas.drawCircle( cx,cy, AppUtils.dpToPx( 2 * 1, AppUtils.getAppContext() ),circlePaint );
    }

    private void drawSegment( float cx, float cy,int segment, Canvas canvas,float radius ) {

        int sector = segment % 8;
        int nextSector = ( sector + 1 ) % 8;

        // Each sector spans 41 degrees and leaves a 4-degree gap, so sector s starts at s·45
        // degrees.
        float blankAngle = 45.0f - 41.0f;


        Geometry.Point p1 = AppUtils.polarToPoint( radius, sector * 41.0f + ( sector * blankAngle ),new Geometry.Point( cx,cy ) );
        Geometry.Point p2 = AppUtils.polarToPoint( radius,  sector * 41.0f + ( sector * blankAngle ) + 41.0f ,new Geometry.Point( cx,cy ) );

        // arch is half the chord p1–p2, and chordDistance is the distance from the centre to that
        // chord. For a 41-degree chord these are r·sin 20.5° ≈ 0.35r and r·cos 20.5° ≈ 0.94r,
        // which places p3 at the chord's midpoint on the bisector.
        float arch = (float) Math.sqrt( Math.pow( p1.x - p2.x, 2 ) + Math.pow( p1.y - p2.y, 2 ) ) / 2.0f;

        double d = Math.pow( radius, 2 );
        d -= Math.pow( arch, 2 );
        float chordDistance = (float) Math.sqrt( d );

        Geometry.Point p3 = AppUtils.polarToPoint( chordDistance , sector * blankAngle + ( sector * 41.0f) + 41.0f / 2.0f,new Geometry.Point( cx,cy ) );


        // Under the paint's default fill style, this path fills the triangle centre–p1–p2.
        Path path = new Path();
        path.moveTo( cx,cy );
        path.lineTo( p1.x, p1.y );
        path.lineTo( p2.x, p2.y );
        path.moveTo( cx,cy );
        canvas.drawPath( path,linePaint );


        Path path2 = new Path();
        RectF rect = new RectF();
        rect.set( p3.x - arch, p3.y - arch, p3.x + arch, p3.y + arch );

        // The chord's direction from p2 to p1, truncated to whole degrees, starts a 180-degree arc
        // inside the square of half-side arch around p3. The result is a half circle whose
        // diameter is the chord.
        double chordAngle = Math.atan2( p1.y - p2.y , p1.x - p2.x );
        int arcStart = (int) ( chordAngle * (180 / Math.PI ) );

        path2.addArc( rect, arcStart,180 );

        canvas.drawPath( path2,linePaint );

    }






    private void setup(Context context) {
        this.context = context;

        linePaint.setColor( Color.BLACK );
        linePaint.setStrokeWidth( AppUtils.dpToPx( 16.0f / 24.0f, AppUtils.getAppContext() ) );

        circlePaint.setColor( Color.WHITE );
        linePaint.setStrokeWidth( AppUtils.dpToPx( 16.0f / 24.0f, AppUtils.getAppContext() ) );
    }
}
