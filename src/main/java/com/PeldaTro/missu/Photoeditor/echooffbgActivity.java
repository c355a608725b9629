/*
 * Shows ten bundled background drawables in a grid and, when one is tapped, decodes it, puts it on
 * the editor's background view and closes. onCreate reads the intent extras and wires the title
 * and back button through initComponent. It then fills movies04 in loadbgs, and offlinebg_views
 * builds the adapter from that list and has initEvent register the tap handler. loadbgs must
 * therefore run before offlinebg_views. The chosen bitmap reaches the rest of the program only
 * through the static fields Const.background_view and Echo.background.
 */
package com.PeldaTro.missu.Photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class echooffbgActivity extends AppCompatActivity {


        String ADMOB_AD_UNIT_ID;
        private String APP_KEY;

        private int mainBgId, mainstickerCatId, mainstickerId, mainCategoryId, mainonlineid;
        private String mainbgOFfCatname ;
        /**
         * Resource ids that loadbgs turns into grid items, in this order; each id is later decoded
         * directly by addBgItem.
         */
        int drawableIds[] ={
                R.drawable.walls101, R.drawable.walls102, R.drawable.walls103, R.drawable.walls104, R.drawable.walls105, R.drawable.walls106, R.drawable.walls107, R.drawable.walls108, R.drawable.walls109, R.drawable.walls110,
        };



        String[] FileNameStringsnm1 = {
                "1","2","3","4","5","6","7","8","9","10","1","2","3","4","5","6","7","8","9","10",
        };
        int[] FileNamevalue = {
                1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
        };

        String url = "https://photostudio.example/webservice/get_appimages.php";
        private TextView txtTitle;
        private newMovie menustckbg;
        private List<Object> movies04;
        private FrameLayout adds1;
        private RecyclerView online_Recycler, online_Recycler1, online_Recycler2;

        private RecyclerView m_Recycler1;
        private Bitmap mBenzDag_fr;
        AppUtility appUtility;
        private bgs_ofline_applovin1 bg_ofline;
        final Context context = this;
        private List<Object> mRecyclerViewItems = new ArrayList<Object>();
        private List<Object> mRecyclerViewItems1 = new ArrayList<Object>();
        private List<Object> mRecyclerViewItems2 = new ArrayList<Object>();

        private List<Movie> movies;
        private LinearLayout imgBack;
        private String TAG;
        Button moreimgs,moreimgs1,moreimgs2;
    private CountDownTimer countDownTimer;
        private int first = 0;
        private int second = 1;
        private int third = 1;
        private boolean moreimgs1click = false;
        private boolean moreimgs2click = false;
        private boolean moreimgsclick = false;
        private long timerMilliseconds1 = 5000;
        String mainbgOFfCatId;
        int mNoOfColumns;
        public static int NUMBER_OF_ADS = 3;

        public static int NUMBER_OF_ADS1 = 5;

        public static int NUMBER_OF_ADS2 = 12;
        public static List nativeadss;
        public static int nativadistrue;
        offMainBgadapter bgadapter;
        String id = "";
        private String FALLBACK_USER_ID = "";
        private String placementId = "Interstitialvideo";
    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.land_bgphoto1);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            movies04 = new ArrayList<>();
            // Absent int extras fall back to 0, and an absent "bgcatname" leaves mainbgOFfCatname
            // null; "bgcatId" is read into both mainstickerCatId and mainBgId.
            mainonlineid =  getIntent().getIntExtra("bgcatonineId", 0);
            mainCategoryId =  getIntent().getIntExtra("categoryId", 0);
            mainstickerCatId =  getIntent().getIntExtra("bgcatId", 0);
            mainbgOFfCatname = getIntent().getStringExtra("bgcatname");
            mainBgId =  getIntent().getIntExtra("bgcatId", 0);
            mainstickerId =  getIntent().getIntExtra("bgId", 0);

            m_Recycler1 = findViewById(R.id.recycler_view);
            online_Recycler = findViewById(R.id.recycler_view1);
            online_Recycler1 = findViewById(R.id.recycler_view2);
            online_Recycler2 = findViewById(R.id.recycler_view3);
            // Only m_Recycler1 gets content on this screen; the other three lists stay hidden.
            online_Recycler.setVisibility(View.INVISIBLE);
            online_Recycler1.setVisibility(View.INVISIBLE);
            online_Recycler2.setVisibility(View.INVISIBLE);
            // Must come before txtTitle.setText, because initComponent is what assigns txtTitle.
            initComponent();
            txtTitle.setText("Backgrounds");

            // Width in dp divided by 100, truncated: a 1080 px wide screen at density 2.75 is
            // about 392.7 dp, giving 3.
            mNoOfColumns = Utility.calculateNoOfColumns(getApplicationContext());

            // loadbgs fills movies04 first because offlinebg_views builds the adapter from that
            // list.
            loadbgs();
            offlinebg_views();

            // Replaces the GridLayoutManager that offlinebg_views just set, so the grid ends up as
            // a two-column vertical staggered layout.
            StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            m_Recycler1.setLayoutManager(mLayoutManager);
            movies = new ArrayList<>();

        }

        void initComponent() {
            appUtility = new AppUtility(this);

            txtTitle = findViewById(R.id.txtTitle);
            imgBack =  findViewById(R.id.imgBack);

            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        }

        public static class InternetConnection {
            /**
             * CHECK WHETHER INTERNET CONNECTION IS AVAILABLE OR NOT
             */
            public static boolean checkConnection(Context context) {
                // Counts only an active Wi-Fi or mobile network as connected; any other active
                // network type, or none, returns false.
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                boolean isConnected = false;
                if (activeNetwork != null) { // connected to the internet
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                        // connected to wifi
                        isConnected = true;
                    } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // connected to the mobile provider's data plan
                        isConnected = true;
                    }
                }
                return isConnected;
            }
        }

        public List<Object> getRecyclerViewItems() {
            // Hands out the list itself rather than a copy, so a caller's changes show up in this
            // activity.
            return this.mRecyclerViewItems;

        }

        public List<Object> getRecyclerViewItems1() {
            return this.mRecyclerViewItems1;

        }

        public List<Object> getRecyclerViewItems2() {
            return this.mRecyclerViewItems2;

        }

        public static class Utility {

            public static int calculateNoOfColumns(Context context) {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
                int scalingFactor = 100;
                return (int) (screenWidthDp / scalingFactor);
            }
        }


        private void loadbgs() {
            // With ten ids, a second call finds 10 items and clears them before refilling, so the
            // list never grows past ten.
            if (movies04.size() >= 10) {
                movies04.clear();
            }
            for (int a = 0; a < drawableIds.length; a++) {
                int stickerId = drawableIds[a];
                // The same resource id is used both as sticker id and as category id; the loop
                // index a becomes the item's first value.
                int categoryId = drawableIds[a];
                Log.d("contdada " + a, "k:asasas " + stickerId);
                menustckbg = new newMovie(a, "stickers", stickerId, categoryId);
                movies04.add(menustckbg);
            }
        }


        public void offlinebg_views() {
            System.out.println("movies04" + movies04.size());
            Const.ownbackground = 0;
            bg_ofline = new bgs_ofline_applovin1(context, movies04);
            // Two fixed columns here; onCreate swaps this manager out right after this method
            // returns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            m_Recycler1.setLayoutManager(gridLayoutManager);
            m_Recycler1.setAdapter(bg_ofline);

            // setBackground exists only from API 16, so the call is guarded by the SDK check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                m_Recycler1.setBackground(null);
            }

            // Needs bg_ofline to be assigned already, which is why it comes after the adapter is
            // built.
            this.initEvent();

        }
        private void initEvent() {

            bg_ofline.setOnItemClickListener(new bgs_ofline_applovin1.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, final int resId, int position) {
                    // The resId from the adapter is passed on unchanged and treated by addBgItem
                    // as a drawable resource id.
                    addBgItem(resId);
                }
            });

        }
        private void addBgItem(final int bgId) {
            // The whole app cache directory is cleared before each pick is decoded.
            deleteCache(context);
            // bgId must name a decodable bitmap resource; decodeResource returns null otherwise,
            // and the next line reads its width.
            Const.background_view = BitmapFactory.decodeResource(getResources(), bgId);

            Matrix matrix = new Matrix();
            // An identity Matrix over the full width and height yields a bitmap of the same size
            // and content, stored back into the same shared field.
            Const.background_view = Bitmap.createBitmap(Const.background_view, 0, 0, Const.background_view.getWidth(), Const.background_view.getHeight(), matrix, true);
            Echo.background.setImageBitmap(Const.background_view);
            // A fresh touch listener is attached on every pick, replacing any earlier one on that
            // view.
            Echo.background.setOnTouchListener(new BgMultiTouchListener());
            // Closes this picker so the editor that owns Echo.background is shown again.
            finish();

        }

        public void deleteCache(Context context) {
            // Any exception from the deletion is swallowed, and deleteDir's result is ignored.
            try {
                File dir = context.getCacheDir();
                deleteDir(dir);
            } catch (Exception e) {
            }
        }

        /**
         * Depth-first delete: each child is removed before its parent. The first child that fails
         * stops the walk and returns false, leaving the rest and the directory in place. A null or
         * nonexistent path returns false.
         */
        public boolean deleteDir(File dir) {
            if (dir != null && dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
                return dir.delete();
            } else if (dir != null && dir.isFile()) {
                return dir.delete();
            } else {
                return false;
            }
        }

        public Bitmap getResizedBitmap(Bitmap bm, int MAXSIZE) {
            int width = bm.getWidth();
            int height = bm.getHeight();
            // Scales so the longer side becomes MAXSIZE: 2000x1000 with MAXSIZE 500 gives ratio 2
            // and 500x250, and 1000x2000 gives 250x500. A square image takes the else branch and
            // becomes MAXSIZE x MAXSIZE. Smaller images are scaled up the same way.
            float ratio = (float) width / (float) height;
            if (ratio > 1) {
                width = MAXSIZE;
                height = (int) (width / ratio);
            } else {
                height = MAXSIZE;
                width = (int) (height * ratio);
            }
            return Bitmap.createScaledBitmap(bm, width,
                    height, true);
        }

        public void freeMemory() {
            // These calls only ask the runtime to finalize and collect; none of them guarantees
            // memory is freed.
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
        }
    }
