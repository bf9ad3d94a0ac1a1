/*
 * Moves the button through its own touch listener. ACTION_DOWN records where the finger landed and
 * the offset from finger to button. ACTION_MOVE places the button at finger plus offset, clamped
 * to the parent. ACTION_UP treats a touch that ended near where it began as a click.
 */
package com.alretec.eyebooster.utils;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A floating action button the user can drag anywhere inside its parent. A touch that moves less
 * than CLICK_DRAG_TOLERANCE pixels counts as a click.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    private static final float CLICK_DRAG_TOLERANCE = 10;

    private float downRawX, downRawY;
    /**
     * Offset from the raw finger position to the button's position. A button at x 300 touched at
     * raw x 500 gives dX −200, so a finger at raw 400 puts the button at 200.
     */
    private float dX, dY;

    public MovableFloatingActionButton(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = motionEvent.getRawX();
                downRawY = motionEvent.getRawY();
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;
                // Returning true claims the gesture, so the MOVE and UP events that follow come
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) view.getParent();
                // The button stays whole inside its parent.
                float newX = Math.max(0, Math.min(parent.getWidth() - view.getWidth(), motionEvent.getRawX() + dX));
                float newY = Math.max(0, Math.min(parent.getHeight() - view.getHeight(), motionEvent.getRawY() + dY));
                view.setX(newX);
                view.setY(newY);
                return true;
            case MotionEvent.ACTION_UP:
                // Both axes must move less than the tolerance: 3 and 2 pixels make a click, 10
                // does not. A drag that ends back at its start also counts as a click.
                if (Math.abs(motionEvent.getRawX() - downRawX) < CLICK_DRAG_TOLERANCE
                        && Math.abs(motionEvent.getRawY() - downRawY) < CLICK_DRAG_TOLERANCE) {
                    return performClick();
                }
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, are left unhandled.
                return false;
        }
    }
}
