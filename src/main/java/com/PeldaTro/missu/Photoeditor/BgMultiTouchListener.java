package com.PeldaTro.missu.Photoeditor;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and scales it with two, by how far the fingers spread
 * from where they were when the second one came down. The fingers' spacing is measured on screen:
 * the view's own coordinates shrink as it grows.
 */
public class BgMultiTouchListener implements View.OnTouchListener {
    /**
     * Raw screen position of the finger at the last event.
     */
    private float lastX, lastY;
    private float startSpacing, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Event coordinates are in the view's own space, so multiplying by the scale gives
                // screen pixels: 100 apart at scale 2 is 200 on screen.
                startSpacing = spacing(event) * view.getScaleX();
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                // With a second finger down the gesture only scales; it does not move.
                if (event.getPointerCount() > 1) {
                    float scale = startScale * spacing(event) * view.getScaleX() / startSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else {
                    // Raw coordinates: the view moves under the finger, so its own would drift.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                // Updated after a pinch as well, so a one-finger drag afterwards starts from where
                // the finger is and does not jump.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
        }
        // Returning true keeps the later events of the gesture coming to this listener.
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
