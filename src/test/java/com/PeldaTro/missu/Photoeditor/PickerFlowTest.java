/*
 * Drives the picker flows end to end under Robolectric with native graphics. Each test taps grid
 * items or buttons, opens the activity named by each started intent, and checks the bitmaps passed
 * between screens through the static Const fields. A setup step puts a red 100x100 photo in Const
 * and clears the cutout, background and frame, so every test starts with a photo and nothing else.
 * The static helpers here, for idling, opening, reading intents, tapping and touching, are also
 * used by other tests in the package.
 */
package com.PeldaTro.missu.Photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerFlowTest {

    private Bitmap photo;

    /**
     * A photo taken, as MainActivity sets it after CropActivity1's done, and no cutout yet.
     */
    @Before
    public void takePhoto() {
        photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The same object goes into both fields, so a later check can tell whether the photo
        // itself was changed or only a copy.
        Const.bmp_view = photo;
        Const.old_bitmap = photo;
        Const.erasebmp = null;
        Const.background_view = null;
        Const.frame = null;
    }

    static void idle() {
        // Runs every task already due on the main looper. Unlike idleFor, it does not move the
        // clock forward, so delayed tasks stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent's target is checked before the activity is built, so a wrong destination
        // fails here with both class names.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent started(Activity activity) {
        // Removes and returns the oldest intent the activity has started, or null when there is
        // none, which is what the assertNull checks rely on.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void tap(RecyclerView grid, int position) {
        // The grid is scrolled and then idled so the holder at that position is laid out;
        // otherwise the lookup would return null.
        grid.scrollToPosition(position);
        idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Position in a grid of the first id that the ad gate takes (divisible by 7), or does not.
     */
    static int position(int[] ids, boolean gated) {
        // For example, with ids {3, 14, 22}, a gated search returns 1 because 14 % 7 == 0, and an
        // ungated search returns 0.
        for (int i = 0; i < ids.length; i++) {
            if ((ids[i] % 7 == 0) == gated) {
                return i;
            }
        }
        throw new AssertionError("no such id");
    }

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The same time serves as both down time and event time, and 0 means no modifier keys. The
        // event is recycled once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView grid(MainActivity main, int tab) {
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Runs the tab's pending fragment transaction at once, so the container already holds that
        // tab's fragment when it is read.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.onrecycler_view1);
    }

    @Test
    public void backgroundsTabErasesThenEditsAndSwapsTheBackground() throws IOException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView grid = grid(main, 0);
        // A fresh Tab1 is made only to read its id array. It is never attached.
        int[] ids = new Tab1().drawableIds;

        // An ungated id is used so the pick starts the remover at once, with no loading dialog.
        tap(grid, position(ids, false));
        assertNotNull(Const.background_view);
        BGRemoverActivity remover = open(BGRemoverActivity.class, started(main));

        // Drag across the middle of the photo, from bitmap (20, 50) to (80, 50).
        ImageView erase = remover.findViewById(R.id.erase);
        float[] path = {20, 50, 80, 50};
        // A non-identity image matrix shows the bitmap is fitted into the view. The bitmap points
        // are therefore mapped to view coordinates before the touch events are sent.
        assertFalse(erase.getImageMatrix().isIdentity());
        erase.getImageMatrix().mapPoints(path);
        touch(erase, MotionEvent.ACTION_DOWN, path[0], path[1]);
        touch(erase, MotionEvent.ACTION_MOVE, path[2], path[3]);
        touch(erase, MotionEvent.ACTION_UP, path[2], path[3]);
        remover.findViewById(R.id.done).performClick();
        assertTrue(remover.isFinishing());
        Bitmap cutout = Const.erasebmp;
        // The three pixels along the stroke must be fully transparent. Pixels above the stroke and
        // left of its start stay red, and the original photo is still red at the centre, so the
        // erase ran on a separate bitmap.
        assertEquals(0, Color.alpha(cutout.getPixel(20, 50)));
        assertEquals(0, Color.alpha(cutout.getPixel(50, 50)));
        assertEquals(0, Color.alpha(cutout.getPixel(80, 50)));
        assertEquals(Color.RED, cutout.getPixel(50, 10));
        assertEquals(Color.RED, cutout.getPixel(5, 50));
        assertEquals(Color.RED, photo.getPixel(50, 50));

        tap(grid, position(ids, false));
        ColorsView editor = open(ColorsView.class, started(main));
        // The editor shows the chosen background as its main image and the cutout just made as its
        // top layer.
        assertSame(Const.background_view, shown(ColorsView.mBenzImage));
        assertSame(cutout, shown((ImageView) editor.findViewById(R.id.cutout)));

        editor.findViewById(R.id.backgrounds).performClick();
        inneroffbgActivity picker = open(inneroffbgActivity.class, started(editor));
        Bitmap before = shown(ColorsView.mBenzImage);
        tap((RecyclerView) picker.findViewById(R.id.recycler_view), position(picker.drawableIds, false));
        // Picking from the inner background list must replace the bitmap the editor was showing
        // and close the picker.
        assertNotSame(before, shown(ColorsView.mBenzImage));
        assertTrue(picker.isFinishing());

        // A photo cropped as the background leaves the cutout for the next pick.
        editor.findViewById(R.id.photo).performClick();
        // After the crop's done, the editor's main image must be whatever Const.background_view
        // now holds. After main is paused and resumed, the next pick still receives the earlier
        // cutout.
        CropActivity1 crop = CropActivity1Test.pick(open(CropActivity1.class, started(editor)), 300, 200);
        crop.findViewById(R.id.done).performClick();
        assertSame(Const.background_view, shown(ColorsView.mBenzImage));
        controller.pause().resume();
        tap(grid, position(ids, false));
        assertSame(cutout, shown((ImageView) open(ColorsView.class, started(main)).findViewById(R.id.cutout)));
    }

    @Test
    public void gatedPicksWaitForTheAdOnlineAndGoStraightOffline() {
        MainActivity main = launch();
        RecyclerView grid = grid(main, 0);
        int gated = position(new Tab1().drawableIds, true);

        tap(grid, gated);
        // The gated tap shows a loading dialog and starts nothing until the delay has passed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNull(started(main));
        // idleFor advances the clock three seconds, so the delayed task runs. That task starts the
        // remover and dismisses the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(BGRemoverActivity.class.getName(), started(main).getComponent().getClassName());
        assertFalse(loading.isShowing());

        // On each tab, backing out of the loading dialog, or leaving the tab, drops the pick.
        int[][] ids = {new Tab1().drawableIds, new Tab2().drawableIds, new Tab3().drawableIds};
        for (int tab = 0; tab < 3; tab++) {
            tap(grid(main, tab), position(ids[tab], true));
            // Backing out of the loading dialog must cancel the pending start, even after the
            // delay has passed.
            ShadowDialog.getLatestDialog().onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertNull(started(main));
            tap(grid(main, tab), position(ids[tab], true));
            // Leaving the tab must also drop the pick. (tab + 1) % 3 wraps from the last tab back
            // to the first.
            grid(main, (tab + 1) % 3);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertNull(started(main));
        }
        grid = grid(main, 0);
        // The latest dialog is kept so the offline check can show that no new dialog appears.
        loading = ShadowDialog.getLatestDialog();

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device read as offline. A gated pick then starts the
        // remover at once.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(grid, gated);
        assertEquals(BGRemoverActivity.class.getName(), started(main).getComponent().getClassName());
        assertSame(loading, ShadowDialog.getLatestDialog());
    }

    @Test
    public void landscapesTabOpensLandViewWhoseAddPhotoGoesToTheCropScreen() {
        // The cutout is set before launch so the land editor has one to show.
        Const.erasebmp = photo;
        MainActivity main = launch();
        tap(grid(main, 1), position(new Tab2().drawableIds, false));
        landView editor = open(landView.class, started(main));
        assertSame(Const.background_view, shown(landView.mBenzImage));
        assertSame(photo, shown((ImageView) editor.findViewById(R.id.cutout)));

        editor.findViewById(R.id.button).performClick();
        assertEquals(CropActivity1.class.getName(), started(editor).getComponent().getClassName());
        // After the land editor's add-photo button, the checks require imgsts at 2 and getpicsts
        // at 1.
        assertEquals(2, Const.imgsts);
        assertEquals(1, Const.getpicsts);
    }

    @Test
    public void framesTabShowsThePhotoUnderThePickedFrame() {
        MainActivity main = launch();
        tap(grid(main, 2), position(new Tab3().drawableIds, false));
        ColorsView1 editor = open(ColorsView1.class, started(main));
        assertNotNull(Const.frame);
        // The taken photo is shown beneath, and the picked frame is shown on top as the cutout
        // layer.
        assertSame(photo, shown((ImageView) editor.findViewById(R.id.background)));
        assertSame(Const.frame, shown((ImageView) editor.findViewById(R.id.cutout)));
    }

    @Test
    public void echoPicksABackgroundThatOneFingerMoves() {
        MainActivity main = launch();
        main.findViewById(R.id.echo).performClick();
        Echo echo = open(Echo.class, started(main));
        echo.findViewById(R.id.button).performClick();
        echooffbgActivity picker = open(echooffbgActivity.class, started(echo));
        tap((RecyclerView) picker.findViewById(R.id.recycler_view), 0);
        assertTrue(picker.isFinishing());
        assertSame(Const.background_view, shown(Echo.background));

        // Going down at (100, 100) and moving to (130, 80) must shift the view by (30, -20), the
        // finger's own movement.
        touch(Echo.background, MotionEvent.ACTION_DOWN, 100, 100);
        touch(Echo.background, MotionEvent.ACTION_MOVE, 130, 80);
        assertEquals(30f, Echo.background.getTranslationX(), 0f);
        assertEquals(-20f, Echo.background.getTranslationY(), 0f);
    }

    @Test
    public void backgroundRemoverWithoutAPhotoSaysSoAndCloses() {
        // With no photo, the remover must close straight away and show a toast telling the user to
        // take a photo first.
        Const.bmp_view = null;
        BGRemoverActivity remover = Robolectric.buildActivity(BGRemoverActivity.class).setup().get();
        assertTrue(remover.isFinishing());
        assertEquals("No photo yet: take one with Photo first", ShadowToast.getTextOfLatestToast());
    }
}
