/*
 * Tests the saved-photos screen against JPEG files written to Robolectric's emulated external
 * storage. Native graphics mode lets the written pixels be decoded back and compared. The tests
 * cover newest-first ordering and the favourites tab switch, a missing folder and folders that
 * cannot be listed, and the toolbar's scroll tracking and back arrow. Each test writes its files
 * before building the activity, because the counts it checks come from that first setup.
 */
package com.PeldaTro.missu.Photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.missu.Photoeditor.adapter.favphotoadapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyHomeTest {

    @Before
    public void mountStorage() {
        // Storage is reported as mounted before every test, so the screen's reads and folder
        // creation are not refused for lack of storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Writes a solid-colour 40x40 JPEG at full quality and then stamps its modified time. mkdirs
     * creates the folder on first use and does nothing once it exists.
     */
    private static void saveJpeg(File dir, String name, int color, long modified) throws IOException {
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The time is set only after the stream has closed, because writing the file would
        // otherwise move it to the current time.
        file.setLastModified(modified);
    }

    /**
     * Checks the colour of the cell at that position, within JPEG's rounding.
     */
    private static void assertCell(int color, RecyclerView list, int position) {
        // The cast assumes each cell's item view is the ImageView itself. The view holder is null
        // for positions not laid out, so only visible cells can be checked.
        ImageView cell = (ImageView) list.findViewHolderForAdapterPosition(position).itemView;
        // Reads the centre pixel of the 40x40 image, away from any edge artefacts of the JPEG
        // encoding.
        int shown = ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(20, 20);
        // Shifts 0, 8 and 16 compare the blue, green and red bytes, each within 16, and alpha is
        // not compared. For GREEN, 0xFF00FF00, shift 8 expects 0xFF and the other two expect 0.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals((color >> shift) & 0xFF, (shown >> shift) & 0xFF, 16);
        }
    }

    @Test
    public void savedPhotosListNewestFirstAndFavoritesTabSwitchesWithoutDoubling() throws IOException {
        File photos = new File(Environment.getExternalStorageDirectory(), AppUtility.photodir);
        // The modified times 1e9, 3e9 and 2e9 ms make newest first b, c, a, which is green, blue,
        // red in positions 0 to 2.
        saveJpeg(photos, "a.jpg", Color.RED, 1_000_000_000L);
        saveJpeg(photos, "b.jpg", Color.GREEN, 3_000_000_000L);
        saveJpeg(photos, "c.jpg", Color.BLUE, 2_000_000_000L);
        File favorites = new File(Environment.getExternalStorageDirectory(), "favorites");
        saveJpeg(favorites, "f1.jpg", Color.BLACK, 1_000_000_000L);
        saveJpeg(favorites, "f2.jpg", Color.WHITE, 2_000_000_000L);

        MyHome home = Robolectric.buildActivity(MyHome.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        assertCell(Color.GREEN, list, 0);
        assertCell(Color.BLUE, list, 1);
        assertCell(Color.RED, list, 2);

        TabLayout tabs = home.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        // Tab 1 puts a favourites adapter on the same list with its two files. Going back to tab 0
        // must give 3 again, not 6, so switching does not add entries on top of the old ones.
        assertTrue(list.getAdapter() instanceof favphotoadapter);
        assertEquals(2, list.getAdapter().getItemCount());
        tabs.getTabAt(0).select();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void withNoFolderTheScreenOpensEmptyAndCreatesItAndAFolderThatCannotBeListedShowsNothing()
            throws IOException {
        File photos = new File(Environment.getExternalStorageDirectory(), AppUtility.photodir);
        MyHome home = Robolectric.buildActivity(MyHome.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // With no folder present, the screen opens with no items, and the check that follows shows
        // that setup created the folder.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(photos.isDirectory());

        // A file in the folders' place makes listFiles() return null, as a refused listing does.
        File favorites = new File(Environment.getExternalStorageDirectory(), "favorites");
        // The freshly created photos folder is empty, so delete() succeeds. Plain files then take
        // both folder paths. The && chain fails the assertion if any single step returns false.
        assertTrue(photos.delete() && photos.createNewFile() && favorites.createNewFile());
        // A new activity is built because the count is read when the screen is set up.
        home = Robolectric.buildActivity(MyHome.class).setup().get();
        list = home.findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void toolbarFollowsTheScrollAndBackArrowClosesTheScreen() throws IOException {
        File photos = new File(Environment.getExternalStorageDirectory(), AppUtility.photodir);
        // Twelve photos with distinct times make the list tall enough that the scroll below
        // actually moves it.
        for (int i = 0; i < 12; i++) {
            saveJpeg(photos, i + ".jpg", Color.GRAY, 1_000_000_000L + i);
        }
        MyHome home = Robolectric.buildActivity(MyHome.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        View toolbarContainer = home.findViewById(R.id.toolbarContainer);

        // A 30-pixel scroll down must move the toolbar container up by the same 30 pixels, and
        // scrolling back must return it to 0.
        list.scrollBy(0, 30);
        assertEquals(-30f, toolbarContainer.getTranslationY(), 0f);
        list.scrollBy(0, -30);
        assertEquals(0f, toolbarContainer.getTranslationY(), 0f);

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The navigation arrow is the toolbar's ImageButton child. It has no id to find it by, so
        // every ImageButton child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(home.isFinishing());
    }
}
