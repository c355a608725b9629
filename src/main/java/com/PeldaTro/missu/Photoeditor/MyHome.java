/*
 * Shows the image files found in two folders on external storage as a two-column grid, one tab per
 * folder, and hides or shows the toolbar as the list scrolls. At start-up, and whenever a tab is
 * selected, the activity lists that folder's files, sorts them newest first and wraps each in a
 * Movie1. The list and the matching path and name arrays are kept in fields, then handed to
 * photoadapter or favphotoadapter. initComponent must run before any listing, since it creates the
 * AppUtility used for the storage checks and sets the toolbar height the scroll listener uses.
 */
package com.PeldaTro.missu.Photoeditor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.missu.Photoeditor.adapter.favphotoadapter;
import com.PeldaTro.missu.Photoeditor.adapter.photoadapter;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Screen that lists the saved photos. On entry it shows the folder named by AppUtility.photodir,
 * and on the second tab it shows the "favorites" folder under the storage root.
 */
public class MyHome extends AppCompatActivity {
    Button cancel, exit;
    String interstiaid;

    String AD_UNIT_ID;
    String APP_ID;

    private TabLayout tabLayout;
    /**
     * Lists of Movie1 entries for the two tabs. Each is cleared and refilled in place when its tab
     * is chosen, then passed to the adapter as the same list object.
     */
    private List<Object> movies3, favmovies3;

    private RecyclerView m_Recycler1;


    private TextView photo1;

    /**
     * Ten fixed entries, "1" to "10"; nothing in this class reads them.
     */
    String[] FileNameStringsnm1 = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

    private TextView photo2;

    private Bitmap mBenzDag_fr;
    private LinearLayout imgBack;

    /**
     * Built in the same sorted order as listFile, so index i in each array names listFile[i]. Each
     * listing that allocates them overwrites them, so they always describe the tab listed last.
     */
    private String[] FilePathStrings, FileNameStrings;
    /**
     * One array shared by every listing. It is replaced each time a folder is read, and it is
     * never null after a read because a failed read becomes an empty array.
     */
    private File[] listFile;

    photoadapter myPhotoAdapter4;
    favphotoadapter myfavPhotoAdapter;

    String url = "https://apps.example/Promo/get_appimages.php";

    /**
     * Each is set to its item count divided by ten in integer arithmetic, so 25 files give 2 and 9
     * files give 0. They are set only when a network connection is present.
     */
    private int count_ads4, count_ads5;
    private int itemcount4, itemcount5;

    private int tabposition;
    private TextView txtTitle;
    AppUtility appUtility;
    private int mainCategoryId;
    private int mainBgId;

    private int mainstickerCatId;
    private int mainstickerId;
    /**
     * Kept as a final field so the anonymous listeners can reach the activity as a Context through
     * MyHome.this.context.
     */
    final Context context = this;
    private LinearLayout mToolbarContainer;
    /**
     * Distance the toolbar container moves up to hide; filled in by initComponent before any
     * scrolling can happen.
     */
    private int mToolbarHeight;
    /**
     * Set to 1 only by favloadMenu4.
     */
    public int myphoto = 0;
    private String TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A translucent window format combined with no title bar and full-screen flags. These must
        // be set before setContentView, because a window feature cannot be requested once content
        // has been added.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_photo);
        // Fades this screen in over the one that started it, matching the fade used on the way out
        // in onBackPressed.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        imgBack = findViewById(R.id.imgBack);
        m_Recycler1 = findViewById(R.id.recycler_view);

        mToolbarContainer = findViewById(R.id.toolbarContainer);

        // Must come before the listing code below, because it creates appUtility and measures
        // mToolbarHeight.
        initComponent();
        // Pads the list by the toolbar and tab strip heights together, so the first row starts
        // below the overlaid header rather than under it.
        int paddingTop = Utils.getToolbarHeight(this) + Utils.getTabsHeight(this);

        m_Recycler1.setPadding(m_Recycler1.getPaddingLeft(), paddingTop, m_Recycler1.getPaddingRight(), m_Recycler1.getPaddingBottom());


        // A temporary layout manager. Each successful listing swaps it for a two-column staggered
        // grid, so it stays only if storage turns out to be unavailable.
        m_Recycler1.setLayoutManager(new LinearLayoutManager(this));

        // Moves the whole toolbar container, tabs included, with the scroll.
        m_Recycler1.addOnScrollListener(new HidingScrollListener(this) {
            @Override
            public void onMoved(int distance) {
                // Follows the finger directly: a scrolled distance of 40 pixels shifts the
                // container up by 40 pixels.
                mToolbarContainer.setTranslationY(-distance);
            }

            @Override
            public void onShow() {
                // Slides the container back to its resting place, slowing down at the end.
                mToolbarContainer.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            }

            @Override
            public void onHide() {
                // Slides the container up by exactly the toolbar height, speeding up as it goes,
                // so the header leaves the screen.
                mToolbarContainer.animate().translationY(-mToolbarHeight).setInterpolator(new AccelerateInterpolator(2)).start();
            }
        });

        // Static flag recording which tab is showing: 0 for photos, 1 for favorites. Each tab
        // handler sets it again before listing.
        Const.favval = 0;
        movies3 = new ArrayList<>();
        favmovies3 = new ArrayList<>();

        tabLayout = findViewById(R.id.tabLayout);

        tabLayout.addTab(tabLayout.newTab().setText("Photos"));
        tabLayout.addTab(tabLayout.newTab().setText("Favorites"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSelectedTabIndicatorColor(Color.BLACK);

        tabLayout.setTabTextColors(ColorStateList.valueOf(Color.BLACK));

        tabLayout.setSelectedTabIndicatorHeight(8);

        // Tab 0 is selected before the listener is attached, so no listener call happens here. The
        // first listing is done by the code after the listener.
        tabposition = 0;

        tabLayout.getTabAt(0).select();

        // Each selection reads its folder from disk again. Reselecting the tab that is already
        // showing does nothing, because onTabReselected is empty.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Position 0 is the "Photos" tab and position 1 the "Favorites" tab, in the order
                // they were added above.
                switch (tab.getPosition()) {

                    case 0:
                        // Clears the list in place so the refill does not pile new entries onto
                        // the previous listing.
                        movies3.clear();
                        Const.favval = 0;
                        // The connected and unconnected branches list the folder the same way.
                        // Only the connected branch stores itemcount4 and count_ads4.
                        if (InternetConnection.checkConnection(MyHome.this.context)) {
                            // If storage is missing or read-only, the handler returns with the
                            // list already cleared but the old adapter still attached.
                            if (!(appUtility.isExternalStorageAvailable() && appUtility.isExternalStorageAvailableAndWriteable())) {

                                return;
                            }

                            int i;
                            // Folder path is the external storage root joined with
                            // appUtility.photodir.
                            File mediaStorageDir = new File(
                                    Environment.getExternalStorageDirectory().toString(), appUtility.photodir);

                            // Creates the folder, and any missing parents, on first use so that
                            // listFiles has a directory to read.
                            if (!mediaStorageDir.exists()) {
                                mediaStorageDir.mkdirs();
                            }

                            // listFiles returns null when the path is not a readable directory.
                            // Swapping in an empty array lets the sort and loop below run zero
                            // times instead of failing.
                            listFile = mediaStorageDir.listFiles();
                            if (listFile == null) {
                                listFile = new File[0];
                            }
                            // Sized to the file count and filled inside the loop, in sorted order.
                            FilePathStrings = new String[listFile.length];
                            FileNameStrings = new String[listFile.length];

                            Log.d("this.listFile.length " + listFile.length, "i: " + listFile.length);

                            // Orders by last-modified time, newest first. Files stamped 300 and
                            // 100 come out as 300 then 100, and equal stamps compare as 0, so
                            // their order stays as it was.
                            Arrays.sort(listFile, new Comparator() {
                                public int compare(Object o1, Object o2) {

                                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                                        return -1;
                                    } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                                        return +1;
                                    } else {
                                        return 0;
                                    }
                                }

                            });

                            // Runs after the sort, so entry i of movies3, FilePathStrings and
                            // FileNameStrings all describe the same file.
                            for (i = 0; i < listFile.length; i++) {
                                Log.d("FilePathStrings[i]: " + i, "i: " + i);
                                Log.i("Pre sorted", "File last modified @ : "
                                        + new Date(listFile[i].lastModified()).toString());

                                // Each entry keeps the bare file name together with the absolute
                                // path.
                                Movie1 a = new Movie1(listFile[i].getName(), listFile[i].getAbsolutePath());
                                movies3.add(a);
                                FilePathStrings[i] = listFile[i].getAbsolutePath();
                                FileNameStrings[i] = listFile[i].getName();
                            }

                            itemcount4 = listFile.length;
                            // Integer division by ten, for example 47 files give 4.
                            count_ads4 = itemcount4 / 10;
                            // getRecyclerViewItems4 returns this.movies3 itself, so this
                            // assignment keeps the list that was just filled.
                            movies3 = getRecyclerViewItems4();

                            Log.d("movies1122: " + movies3.size(), "movies1212: " + movies3.size());
                            // Two columns that scroll vertically. A new manager is built each
                            // time, because a RecyclerView takes a fresh layout manager on every
                            // set call.
                            StaggeredGridLayoutManager tempLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            m_Recycler1.setLayoutManager(tempLayoutManager);
                            // Tells the RecyclerView that adapter changes do not alter its own
                            // size, so it can skip relayout of the view itself.
                            m_Recycler1.setHasFixedSize(true);
                            m_Recycler1.setAnimation(null);
                            // A new adapter is built over the refilled list on every selection,
                            // rather than notifying the old one.
                            myPhotoAdapter4 = new photoadapter(MyHome.this.context, movies3);
                            System.out.println("movies3" + movies3);
                            m_Recycler1.setAdapter(myPhotoAdapter4);

                            // Leaves onTabSelected once the listing is shown; the unconnected
                            // branch below reaches the same end through break.
                            return;
                        } else if (!(appUtility.isExternalStorageAvailable() && appUtility.isExternalStorageAvailableAndWriteable())) {


                            return;
                        } else {

                            // Same listing as the connected branch, without updating itemcount4 or
                            // count_ads4.
                            int i;
                            File mediaStorageDir = new File(
                                    Environment.getExternalStorageDirectory().toString(), appUtility.photodir);

                            if (!mediaStorageDir.exists()) {
                                mediaStorageDir.mkdirs();
                            }

                            listFile = mediaStorageDir.listFiles();
                            if (listFile == null) {
                                listFile = new File[0];
                            }
                            FilePathStrings = new String[listFile.length];
                            FileNameStrings = new String[listFile.length];

                            Log.d("this.listFile.length " + listFile.length, "i: " + listFile.length);
                            Arrays.sort(listFile, new Comparator() {
                                public int compare(Object o1, Object o2) {

                                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                                        return -1;
                                    } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                                        return +1;
                                    } else {
                                        return 0;
                                    }
                                }

                            });

                            for (i = 0; i < listFile.length; i++) {
                                Log.d("FilePathStrings[i]: " + i, "i: " + i);
                                Log.i("Pre sorted", "File last modified @ : "
                                        + new Date(listFile[i].lastModified()).toString());

                                Movie1 a = new Movie1(listFile[i].getName(), listFile[i].getAbsolutePath());
                                movies3.add(a);
                                FilePathStrings[i] = listFile[i].getAbsolutePath();
                                FileNameStrings[i] = listFile[i].getName();
                            }

                            // Returns the same list object, as above.
                            movies3 = getRecyclerViewItems4();
                            Log.d("movies1122: " + movies3.size(), "movies1212: " + movies3.size());
                            StaggeredGridLayoutManager tempLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            m_Recycler1.setLayoutManager(tempLayoutManager);
                            m_Recycler1.setHasFixedSize(true);
                            m_Recycler1.setAnimation(null);
                            myPhotoAdapter4 = new photoadapter(MyHome.this, movies3);
                            System.out.println("movies3" + movies3.toString());
                            m_Recycler1.setAdapter(myPhotoAdapter4);
                            // Ends case 0 so control does not run into the favorites listing.
                            break;
                        }

                    case 1:
                        // Only the favorites list is cleared; the photos list keeps its last
                        // contents.
                        favmovies3.clear();
                        // Marks the favorites tab as current before any early return, so the flag
                        // changes even when storage turns out to be unavailable.
                        Const.favval = 1;
                        // Mirrors case 0 but reads the "favorites" folder and fills favmovies3,
                        // FilePathStrings and FileNameStrings.
                        if (InternetConnection.checkConnection(MyHome.this.context)) {
                            if (!(appUtility.isExternalStorageAvailable() && appUtility.isExternalStorageAvailableAndWriteable())) {

                                return;
                            }

                            String path2 = Environment.getExternalStorageDirectory().toString();
                            // A child path with a leading slash is still joined under the parent,
                            // giving the "favorites" folder inside the storage root.
                            File mediaStorageDir1 = new File(path2, "/favorites");

                            if (!mediaStorageDir1.exists()) {
                                mediaStorageDir1.mkdirs();
                            }

                            listFile = mediaStorageDir1.listFiles();
                            if (listFile == null) {
                                listFile = new File[0];
                            }
                            FilePathStrings = new String[listFile.length];
                            FileNameStrings = new String[listFile.length];

                            Log.d("this.listFile.length " + listFile.length, "i: " + listFile.length);
                            Arrays.sort(listFile, new Comparator() {
                                public int compare(Object o1, Object o2) {

                                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                                        return -1;
                                    } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                                        return +1;
                                    } else {
                                        return 0;
                                    }
                                }

                            });

                            for (int i = 0; i < listFile.length; i++) {
                                Log.d("FilePathStrings[i]: " + i, "i: " + i);
                                Log.i("Pre sorted", "File last modified @ : "
                                        + new Date(listFile[i].lastModified()).toString());
                                Movie1 a = new Movie1(listFile[i].getName(), listFile[i].getAbsolutePath());
                                favmovies3.add(a);
                                FilePathStrings[i] = listFile[i].getAbsolutePath();
                                FileNameStrings[i] = listFile[i].getName();
                            }

                            // Counts for the favorites tab, set only while a connection is
                            // present; 12 files give count_ads5 = 1.
                            itemcount5 = listFile.length;
                            count_ads5 = itemcount5 / 10;
                            // favgetRecyclerViewItems4 returns this.favmovies3, so the filled list
                            // is kept.
                            favmovies3 = favgetRecyclerViewItems4();

                            Log.d("movies1122: " + favmovies3.size(), "movies1212: " + favmovies3.size());
                            StaggeredGridLayoutManager tempLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            m_Recycler1.setLayoutManager(tempLayoutManager);
                            m_Recycler1.setHasFixedSize(true);
                            m_Recycler1.setAnimation(null);
                            // Favorites use their own adapter type, built over favmovies3.
                            myfavPhotoAdapter = new favphotoadapter(MyHome.this.context, favmovies3);
                            System.out.println("favmovies3" + favmovies3);
                            m_Recycler1.setAdapter(myfavPhotoAdapter);

                            return;
                        } else if (!(appUtility.isExternalStorageAvailable() && appUtility.isExternalStorageAvailableAndWriteable())) {

                            return;
                        } else {

                            // Same folder and steps as the connected branch above.
                            File mediaStorageDir1 = new File(
                                    Environment.getExternalStorageDirectory().toString(), "/favorites");

                            if (!mediaStorageDir1.exists()) {
                                mediaStorageDir1.mkdirs();
                            }

                            listFile = mediaStorageDir1.listFiles();
                            if (listFile == null) {
                                listFile = new File[0];
                            }
                            FilePathStrings = new String[listFile.length];
                            FileNameStrings = new String[listFile.length];

                            Log.d("this.listFile.length " + listFile.length, "i: " + listFile.length);


                            Arrays.sort(listFile, new Comparator() {
                                public int compare(Object o1, Object o2) {

                                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                                        return -1;
                                    } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                                        return +1;
                                    } else {
                                        return 0;
                                    }
                                }

                            });

                            for (int i = 0; i < listFile.length; i++) {
                                Log.d("FilePathStrings[i]: " + i, "i: " + i);
                                Log.i("Pre sorted", "File last modified @ : "
                                        + new Date(listFile[i].lastModified()).toString());
                                Movie1 a = new Movie1(listFile[i].getName(), listFile[i].getAbsolutePath());
                                favmovies3.add(a);
                                FilePathStrings[i] = listFile[i].getAbsolutePath();
                                FileNameStrings[i] = listFile[i].getName();
                            }

                            // Same list object kept, as in the connected branch.
                            favmovies3 = favgetRecyclerViewItems4();
                            Log.d("movies1122: " + favmovies3.size(), "movies1212: " + favmovies3.size());
                            StaggeredGridLayoutManager tempLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            m_Recycler1.setLayoutManager(tempLayoutManager);
                            m_Recycler1.setHasFixedSize(true);
                            m_Recycler1.setAnimation(null);
                            // Built with the activity itself as context; MyHome.this and
                            // MyHome.this.context are the same object.
                            myfavPhotoAdapter = new favphotoadapter(MyHome.this, favmovies3);
                            System.out.println("favmovies3" + favmovies3);
                            m_Recycler1.setAdapter(myfavPhotoAdapter);
                        }


                }
            }

            // Nothing is cleared when a tab loses focus; the next selected tab replaces the
            // adapter.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }


        });

        // First listing on launch, for the photos folder. It repeats the tab-0 steps because
        // selecting tab 0 above ran before the listener existed.
        if (InternetConnection.checkConnection(context)) {
            if (!(appUtility.isExternalStorageAvailable() && appUtility.isExternalStorageAvailableAndWriteable())) {

                return;
            }

            int i;
            File mediaStorageDir = new File(
                    Environment.getExternalStorageDirectory().toString(), appUtility.photodir);

            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            listFile = mediaStorageDir.listFiles();
            if (listFile == null) {
                listFile = new File[0];
            }
            // The arrays are allocated only when files exist. With zero files the loop below never
            // indexes them, so they can stay unallocated.
            if (listFile.length > 0) {
                FilePathStrings = new String[listFile.length];
                FileNameStrings = new String[listFile.length];
            }

            Log.d("this.listFile.length " + listFile.length, "i: " + listFile.length);

            Arrays.sort(listFile, new Comparator() {
                public int compare(Object o1, Object o2) {

                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                        return -1;
                    } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                        return +1;
                    } else {
                        return 0;
                    }
                }

            });

            for (i = 0; i < listFile.length; i++) {
                Log.d("FilePathStrings[i]: " + i, "i: " + i);
                Log.i("Pre sorted", "File last modified @ : "
                        + new Date(listFile[i].lastModified()).toString());

                Movie1 a = new Movie1(listFile[i].getName(), listFile[i].getAbsolutePath());
                movies3.add(a);
                FilePathStrings[i] = listFile[i].getAbsolutePath();
                FileNameStrings[i] = listFile[i].getName();
            }

            // Stores the launch counts, for example 10 files give itemcount4 = 10 and count_ads4 =
            // 1.
            itemcount4 = listFile.length;
            count_ads4 = itemcount4 / 10;
            movies3 = getRecyclerViewItems4();

            Log.d("movies1122: " + movies3.size(), "movies1212: " + movies3.size());
            StaggeredGridLayoutManager tempLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            m_Recycler1.setLayoutManager(tempLayoutManager);
            m_Recycler1.setHasFixedSize(true);
            m_Recycler1.setAnimation(null);
            myPhotoAdapter4 = new photoadapter(context, movies3);
            System.out.println("movies3" + (movies3));
            m_Recycler1.setAdapter(myPhotoAdapter4);

            return;
        } else if (!(appUtility.isExternalStorageAvailable() && appUtility.isExternalStorageAvailableAndWriteable())) {


            return;
        } else {

            // Same launch listing as the connected branch, without setting the counts.
            int i;
            File mediaStorageDir = new File(
                    Environment.getExternalStorageDirectory().toString(), appUtility.photodir);

            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            listFile = mediaStorageDir.listFiles();
            if (listFile == null) {
                listFile = new File[0];
            }
            FilePathStrings = new String[listFile.length];
            FileNameStrings = new String[listFile.length];

            Log.d("this.listFile.length " + listFile.length, "i: " + listFile.length);
            Arrays.sort(listFile, new Comparator() {
                public int compare(Object o1, Object o2) {

                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                        return -1;
                    } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                        return +1;
                    } else {
                        return 0;
                    }
                }

            });

            for (i = 0; i < listFile.length; i++) {
                Log.d("FilePathStrings[i]: " + i, "i: " + i);
                Log.i("Pre sorted", "File last modified @ : "
                        + new Date(listFile[i].lastModified()).toString());

                Movie1 a = new Movie1(listFile[i].getName(), listFile[i].getAbsolutePath());
                movies3.add(a);
                FilePathStrings[i] = listFile[i].getAbsolutePath();
                FileNameStrings[i] = listFile[i].getName();
            }

            // Returns the same list object, as above.
            movies3 = getRecyclerViewItems4();
            Log.d("movies1122: " + movies3.size(), "movies1212: " + movies3.size());
            StaggeredGridLayoutManager tempLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            m_Recycler1.setLayoutManager(tempLayoutManager);
            m_Recycler1.setHasFixedSize(true);
            m_Recycler1.setAnimation(null);
            // `this` is the activity, the same object the context field holds.
            myPhotoAdapter4 = new photoadapter(this, movies3);
            System.out.println("movies3" + movies3.toString());
            m_Recycler1.setAdapter(myPhotoAdapter4);
        }


    }


    /**
     * Sets up the toolbar, its title and back arrow, and the two values that later code in
     * onCreate depends on.
     */
    void initComponent() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        // Routes the toolbar's up arrow through onBackPressed, so it closes with the same fade as
        // the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Title is applied after setSupportActionBar, so the toolbar shows it.
        setTitle("Saved Photos");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.black));
        // Shifts the title start by a quarter of the screen width; on a screen 1080 pixels wide
        // the margin is 270 pixels.
        toolbar.setTitleMarginStart(width / 4);


        // Measured here so the scroll listener's hide animation knows how far to move the
        // container.
        mToolbarHeight = Utils.getToolbarHeight(this);
        // Created before any storage check in onCreate or in the tab listener, both of which call
        // its methods.
        appUtility = new AppUtility(MyHome.this);

    }


    /**
     * Returns the field itself rather than a copy, so callers that assign the result back to
     * movies3 keep the same list.
     */
    public List<Object> getRecyclerViewItems4() {

        return this.movies3;
    }

    /**
     * Attaches the current movies3 to a new two-column grid and photo adapter without reading the
     * folder again.
     */
    private void loadMenu4() {

        this.movies3 = this.getRecyclerViewItems4();
        Log.d("movies1122: " + this.movies3.size(), "movies1212: " + this.movies3.size());
        StaggeredGridLayoutManager tempLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler1.setLayoutManager(tempLayoutManager);
        m_Recycler1.setHasFixedSize(true);
        m_Recycler1.setAnimation(null);
        myPhotoAdapter4 = new photoadapter(this, movies3);
        m_Recycler1.setAdapter(myPhotoAdapter4);

    }

    /**
     * Returns the favorites field itself, not a copy.
     */
    public List<Object> favgetRecyclerViewItems4() {

        return this.favmovies3;
    }

    /**
     * Rebuilds the favorites grid from the current favmovies3 without rereading the folder, and
     * marks myphoto.
     */
    private void favloadMenu4() {

        myphoto = 1;
        this.favmovies3 = this.favgetRecyclerViewItems4();
        Log.d("movies1122: " + this.favmovies3.size(), "movies1212: " + this.favmovies3.size());
        StaggeredGridLayoutManager tempLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler1.setLayoutManager(tempLayoutManager);
        m_Recycler1.setHasFixedSize(true);
        m_Recycler1.setAnimation(null);
        myfavPhotoAdapter = new favphotoadapter(this, favmovies3);
        m_Recycler1.setAdapter(myfavPhotoAdapter);


    }


    /**
     * Closes the activity instead of using the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish, so the fade applies to this activity's exit.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    /**
     * Static helper, so it needs a Context passed in rather than an activity instance.
     */
    public static class InternetConnection {

        /**
         * CHECK WHETHER INTERNET CONNECTION IS AVAILABLE OR NOT
         */
        public static boolean checkConnection(Context context) {
            // The connectivity service, fetched from whatever context is passed in.
            final ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // Returns null when no network is active, and that case falls through to false.
            final android.net.NetworkInfo activeNetwork = connMgr
                    .getActiveNetworkInfo();

            // Only wifi and mobile networks count as connected; any other active network type
            // returns false.
            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    // connected to wifi
                    return true;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // connected to the mobile provider's data plan
                    return true;
                }
            }
            // Reached when no network is active or the active type is neither wifi nor mobile.
            return false;
        }
    }


}
