/*
 * Drives BgMultiTouchListener with made-up one- and two-pointer MotionEvents on a plain View under
 * Robolectric. The test checks that one finger moves the view by the raw movement and that a
 * second finger scales it by how much the spread grows.
 */
package com.PeldaTro.missu.Photoeditor;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BgMultiTouchListenerTest {

    /**
     * Builds an event with one pointer per array entry, with ids counting up from 0. No offset is
     * applied, so getRawX reads the same xs.
     */
    private static MotionEvent event(int action, float[] xs, float[] ys) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = ys[i];
        }
        return MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void oneFingerMovesTheViewAndTwoFingersScaleItBySpread() {
        View view = new View(RuntimeEnvironment.getApplication());
        BgMultiTouchListener listener = new BgMultiTouchListener();

        listener.onTouch(view, event(MotionEvent.ACTION_DOWN, new float[]{10}, new float[]{10}));
        // Trace: down at (10,10), then a move to (40,25) adds (30,15), and a move to (30,5) adds
        // (-10,-20), leaving a translation of (20,-5).
        listener.onTouch(view, event(MotionEvent.ACTION_MOVE, new float[]{40}, new float[]{25}));
        listener.onTouch(view, event(MotionEvent.ACTION_MOVE, new float[]{30}, new float[]{5}));
        assertEquals(20f, view.getTranslationX(), 0f);
        assertEquals(-5f, view.getTranslationY(), 0f);

        // Pointer index 1 in the action's index bits marks the arrival of the second finger.
        int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // Records a spacing of 100 at scale 1 and a start scale of 1.
        listener.onTouch(view, event(pointerDown, new float[]{30, 130}, new float[]{5, 5}));
        // Spread 200: scale = 1 * 200 * 1 / 100 = 2. The two-finger branch doesn't translate, so
        // translation X stays 20.
        listener.onTouch(view, event(MotionEvent.ACTION_MOVE, new float[]{30, 230}, new float[]{5, 5}));
        assertEquals(2f, view.getScaleX(), 0.001f);
        assertEquals(2f, view.getScaleY(), 0.001f);
        assertEquals(20f, view.getTranslationX(), 0f);
    }
}
