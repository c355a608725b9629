/*
 * Checks that a toolbar scroll listener keeps its hidden distance between zero and the toolbar
 * height, and that when scrolling stops it settles to whichever end is nearer. A recording
 * subclass keeps the last distance and the last settle call. One test feeds scroll deltas and an
 * idle state through that subclass.
 */
package com.PeldaTro.missu.Photoeditor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HidingScrollListenerTest {

    /**
     * Records what the listener asks of the toolbar.
     */
    private static class Recorder extends HidingScrollListener {
        /**
         * Starts at -1 so that a reported distance of 0 can be told apart from no call at all.
         */
        int moved = -1;
        String settled = "";

        Recorder(Context context) {
            super(context);
        }

        @Override
        public void onMoved(int distance) {
            moved = distance;
        }

        @Override
        public void onShow() {
            settled = "show";
        }

        @Override
        public void onHide() {
            settled = "hide";
        }
    }

    @Test
    public void hiddenDistanceStaysWithinToolbarAndStopSettlesOnTheNearerEnd() {
        // One themed context supplies both the expected toolbar height and the listener, so both
        // use the same height.
        Context context = new androidx.appcompat.view.ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme);
        int height = Utils.getToolbarHeight(context);
        RecyclerView list = new RecyclerView(context);
        Recorder recorder = new Recorder(context);

        // Scrolling down three heights must cap the distance at one height, and scrolling up five
        // heights must floor it at 0. With a height of 56, 168 down gives 56, then 280 up gives 0.
        recorder.onScrolled(list, 0, height * 3);
        assertEquals(height, recorder.moved);
        recorder.onScrolled(list, 0, -height * 5);
        assertEquals(0, recorder.moved);

        // Scrolling half the height plus one pixel goes just past the midpoint. Stopping there
        // settles on hide, and the zero scroll that follows reports the distance snapped to the
        // full height.
        recorder.onScrolled(list, 0, height / 2 + 1);
        recorder.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("hide", recorder.settled);
        recorder.onScrolled(list, 0, 0);
        assertEquals(height, recorder.moved);

        // Coming back the same amount from fully hidden leaves height/2 - 1 hidden. With a height
        // of 56 that is 56 - 29 = 27, which is under half, so the settle is show and the distance
        // returns to 0.
        recorder.onScrolled(list, 0, -(height / 2 + 1));
        recorder.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("show", recorder.settled);
        recorder.onScrolled(list, 0, 0);
        assertEquals(0, recorder.moved);
    }
}
