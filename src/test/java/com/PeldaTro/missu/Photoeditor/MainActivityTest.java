/*
 * Launches the main screen under Robolectric and checks its tabs and buttons. One test selects
 * each of the three tabs in turn and checks the fragment and grid shown, both before and after the
 * fragment's view is rebuilt. The other test clicks each button and reads the activity it starts.
 * It then sets the shared Const fields as a finished crop would and runs a pause and resume, to
 * check how the screen takes up the new photo.
 */
package com.PeldaTro.missu.Photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainActivityWithThreeTabsEachShowingItsGrid() {
        // The package's launcher intent is passed to the activity, so it starts the way the home
        // screen would start it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.PeldaTro.missu.Photoeditor");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        Class<?>[] expected = {Tab1.class, Tab2.class, Tab3.class};
        for (int i = 0; i < 3; i++) {
            tabs.getTabAt(i).select();
            // Selecting a tab only queues the fragment transaction, so the main looper is idled
            // before the container is read.
            PickerFlowTest.idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(expected[i], shown.getClass());
            RecyclerView grid = shown.getView().findViewById(R.id.onrecycler_view1);
            // Each tab's adapter holds 20 pictures. A positive child count shows that layout
            // actually bound rows and did not just create the adapter.
            assertEquals(20, grid.getAdapter().getItemCount());
            assertTrue(grid.getChildCount() > 0);
            // The same tab, its view rebuilt, still shows each picture once.
            FragmentManager manager = activity.getSupportFragmentManager();
            // Detaching and reattaching destroys and recreates the fragment's view but keeps the
            // fragment instance. A count still at 20 therefore means the rebuilt view does not add
            // the items a second time.
            manager.beginTransaction().detach(shown).commitNow();
            manager.beginTransaction().attach(shown).commitNow();
            grid = shown.getView().findViewById(R.id.onrecycler_view1);
            assertEquals(20, grid.getAdapter().getItemCount());
        }
    }

    @Test
    public void buttonsOpenTheirScreensAndANewPhotoReplacesTheOldOneAndItsCutout() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Both flags are set to 1 first, so the checks after the click show that the photo button
        // resets each of them to 0.
        Const.imgsts = 1;
        Const.getpicsts = 1;
        main.findViewById(R.id.photo).performClick();
        // started() takes the next started intent off the queue, so each check reads the intent
        // from the click just before it.
        assertEquals(CropActivity1.class.getName(), PickerFlowTest.started(main).getComponent().getClassName());
        assertEquals(0, Const.imgsts);
        assertEquals(0, Const.getpicsts);
        main.findViewById(R.id.saved).performClick();
        assertEquals(MyHome.class.getName(), PickerFlowTest.started(main).getComponent().getClassName());
        main.findViewById(R.id.echo).performClick();
        assertEquals(Echo.class.getName(), PickerFlowTest.started(main).getComponent().getClassName());

        // CropActivity1's done made a new photo, and the user comes back.
        Bitmap photo = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Const.bmp_view = photo;
        Const.erasebmp = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Const.okval = 1;
        // Pausing and resuming runs onResume. With okval at 1, the checks require that bmp_view
        // becomes old_bitmap, the old cutout in erasebmp is dropped, and okval is reset to 0.
        controller.pause().resume();
        assertSame(photo, Const.old_bitmap);
        assertNull(Const.erasebmp);
        assertEquals(0, Const.okval);
    }
}
