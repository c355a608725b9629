/*
 * Lists twenty bundled background drawables in a two-column list wrapped by a com.facebook.ads
 * native ad adapter, and applies the tapped one as the colour screen's background. onCreate starts
 * loading an interstitial, fills movies04 in loadbgs, wraps bg_ofline in fbAdapter, then
 * offlinebg_views attaches the wrapper and initEvent registers the tap handler. A tap whose
 * resource id is divisible by 7 while online opens a loading dialog and waits timerMilliseconds1
 * on a CountDownTimer. Then it shows the interstitial if it is loaded and applies the pick once
 * the ad closes or fails. Any other tap applies at once. addBgItem either just closes, when
 * Const.frameval is 1, or decodes the drawable into Const.background_view and pushes it to
 * ColorsView.
 */
package com.PeldaTro.missu.Photoeditor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.timos.thuanle.fbnativeadadapter.FBNativeAdAdapter;

public class inneroffbgActivity extends AppCompatActivity {


        String ADMOB_AD_UNIT_ID;
        private String APP_KEY;

        private int mainBgId,  mainstickerId, mainonlineid;
        private String mainbgOFfCatname ;
        int FileNameStrings1[] ={
                R.drawable.walls71, R.drawable.walls72, R.drawable.walls73, R.drawable.walls74, R.drawable.walls75,
                R.drawable.walls76, R.drawable.walls77, R.drawable.walls78, R.drawable.walls79, R.drawable.walls80,
        };



        String[] FileNameStringsnm1 = {
                "1","2","3","4","5","6","7","8","9","10","11","12","13",
        };
        /**
         * Twenty resource ids (walls71 to walls80, then walls91 to walls100); their order is the
         * list order, and each id is what a tap hands to addBgItem.
         */
        int drawableIds[] ={
                R.drawable.walls71, R.drawable.walls72, R.drawable.walls73, R.drawable.walls74, R.drawable.walls75,
                R.drawable.walls76, R.drawable.walls77, R.drawable.walls78, R.drawable.walls79, R.drawable.walls80,
                R.drawable.walls91, R.drawable.walls92,R.drawable.walls93,
                R.drawable.walls94, R.drawable.walls95, R.drawable.walls96, R.drawable.walls97,
                R.drawable.walls98, R.drawable.walls99,R.drawable.walls100,
        };
        int[] FileNameStrings = new int[0];

        String url = "https://photostudio.example/webservice/get_appimages.php";
        private TextView txtTitle;
        private newMovie menustckbg;
        private List<Object> movies04,movies05;
        private FrameLayout adds1;
        private RecyclerView online_Recycler,  online_Recycler1, online_Recycler2;

        private RecyclerView m_Recycler1,m_Recycler2;
        AppUtility appUtility;
        private bgs_ofline_applovin bg_ofline;
        final Context context = this;
        private List<Object> mRecyclerViewItems = new ArrayList<Object>();
        private List<Object> mRecyclerViewItems1 = new ArrayList<Object>();
        private List<Object> mRecyclerViewItems2 = new ArrayList<Object>();

     AlertDialog.Builder builder;

        private List<Movie> movies;
        private LinearLayout imgBack;
        private String TAG;
        Button moreimgs,moreimgs1,moreimgs2;
        private Button morebgs;
        private CountDownTimer countDownTimer;
        TextView textad;
    private FBNativeAdAdapter fbAdapter;
    private InterstitialAd interstitialAd;
        private int first = 0;
        private int second = 1;
        private int third = 1;
        private boolean moreimgs1click = false;
        private boolean moreimgs2click = false;
        private boolean moreimgsclick = false;
        /**
         * Delay in milliseconds between a gated tap and the interstitial check, so the loading
         * dialog stays up for 3 seconds.
         */
        private long timerMilliseconds1 = 3000;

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
        private String reward = "rewardedVideo";
    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.my_bgphoto1);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            movies04 = new ArrayList<>();
            movies05 = new ArrayList<>();
            // Missing int extras default to 0; a missing "bgcatname" gives null, which then
            // becomes the title text.
            mainonlineid =  getIntent().getIntExtra("bgcatonineId", 0);

            mainbgOFfCatname = getIntent().getStringExtra("bgcatname");
            mainBgId =  getIntent().getIntExtra("bgcatId", 0);
            mainstickerId =  getIntent().getIntExtra("bgId", 0);


            // Created and loaded here so an ad has the whole browsing time to arrive before the
            // first gated tap's timer ends.
            interstitialAd = new InterstitialAd(context, getString(R.string.interstial));
            interstitialAd.loadAd();

            morebgs = findViewById(R.id.morebgs);

            m_Recycler1 = findViewById(R.id.recycler_view);
            m_Recycler2 = findViewById(R.id.recycler_view1);
            online_Recycler1 = findViewById(R.id.recycler_view2);
            online_Recycler2 = findViewById(R.id.recycler_view3);
            online_Recycler1.setVisibility(View.INVISIBLE);
            online_Recycler2.setVisibility(View.INVISIBLE);
            StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            m_Recycler1.setLayoutManager(mLayoutManager);
            StaggeredGridLayoutManager mLayoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            m_Recycler2.setLayoutManager(mLayoutManager1);
            // Only m_Recycler1 is shown; m_Recycler2 gets a layout manager but is removed from
            // layout with GONE.
            m_Recycler2.setVisibility(View.GONE);
            m_Recycler1.setVisibility(View.VISIBLE);
            // Assigns txtTitle, so it has to run before the title is set on the next line.
            initComponent();
            txtTitle.setText(mainbgOFfCatname);


            // Screen width in dp over 100, truncated; for example, 411 dp gives 4.
            mNoOfColumns =   inneroffbgActivity.Utility.calculateNoOfColumns(getApplicationContext());
            // Order matters: movies04 must be filled before bg_ofline is built from it, and
            // bg_ofline must exist before it is wrapped and before initEvent registers on it.
            loadbgs();
            bg_ofline = new bgs_ofline_applovin(context, movies04);

            // The list shows this wrapper, not bg_ofline directly, and the native ad unit id comes
            // from a string resource. Taps are still registered on the inner bg_ofline in
            // initEvent.
            fbAdapter = FBNativeAdAdapter.Builder.with(getString(R.string.nativeid), bg_ofline)
                    .build();

            offlinebg_views();

            movies = new ArrayList<>();

        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // A pick still waiting for its timer is dropped, and the interstitial is released.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            interstitialAd.destroy();
        }

        void initComponent() {
            // Builds the helper and binds the title and back views; finish on the back view closes
            // without applying anything.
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
                // True only when the active network is Wi-Fi or mobile; no active network or
                // another type yields false.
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
            // Returns the live list, not a copy.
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
            // With 20 ids, the first call leaves 20 items, a second call would leave 40, and a
            // third would clear back to 20; onCreate calls it once.
            if (movies04.size() >= 30) {
                movies04.clear();
            }
            for (int a = 0; a < drawableIds.length; a++) {
                int stickerId = drawableIds[a];
                int categoryId = drawableIds[a];
                Log.d("contdada " + a, "k:asasas " + stickerId);
                // Each item carries its index a, the label "Backgrounds", and the same resource id
                // twice.
                menustckbg = new newMovie(a, "Backgrounds", stickerId, categoryId);
                movies04.add(menustckbg);
            }
        }


        public void offlinebg_views() {
            System.out.println("mainBgId"+mainBgId);
            Const.ownbackground = 0;
            // Sets the ad wrapper built in onCreate; calling this before fbAdapter exists would
            // set a null adapter.
            m_Recycler1.setAdapter(fbAdapter);

            this.initEvent();

        }
        private void initEvent() {

            bg_ofline.setOnItemClickListener(new bgs_ofline_applovin.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(final View view, final int resId, final int position) {
                    // resource ids divisible by 7 show an interstitial before applying
                    if (resId % 7 == 0){
                        // Offline, a gated pick skips the dialog and the ad and is applied at once
                        // in the else branch.
                        if (MainActivity.InternetConnection.checkConnection(context)) {

                            // A new dialog per tap; touches outside it do not close it, so only
                            // cancelling it, as handled below, stops the wait.
                            final Dialog addialog = new Dialog(context);
                            addialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            addialog.setContentView(R.layout.adsloading);
                            addialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            addialog.setCanceledOnTouchOutside(false);

                            // Stops an earlier pending tap, so only the most recent pick can fire.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            // Runs 3000 ms with 50 ms ticks; onTick is empty, so only onFinish
                            // acts.
                            countDownTimer = new CountDownTimer(timerMilliseconds1, 50l) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    // If an ad is ready it is shown and the pick waits for the
                                    // listener; otherwise the else branch applies it straight
                                    // away.
                                    if (interstitialAd.isAdLoaded()) {
                                        interstitialAd.show();
                                        interstitialAd.setAdListener(new InterstitialAdListener() {
                                            @Override
                                            public void onInterstitialDisplayed(Ad ad) {
                                                // Interstitial ad displayed callback
                                            }

                                            @Override
                                            public void onInterstitialDismissed(Ad ad) {
                                                // Interstitial dismissed callback
                                                addBgItem(resId);
                                                addialog.cancel();
                                                interstitialAd.loadAd();
                                            }

                                            @Override
                                            public void onError(Ad ad, AdError adError) {
                                                // Ad error callback
                                                addBgItem(resId);
                                                addialog.cancel();
                                                interstitialAd.loadAd();
                                            }

                                            @Override
                                            public void onAdLoaded(Ad ad) {
                                                // Interstitial ad is loaded and ready to be displayed
                                            }

                                            @Override
                                            public void onAdClicked(Ad ad) {
                                                // Ad clicked callback
                                            }

                                            @Override
                                            public void onLoggingImpression(Ad ad) {
                                                // Ad impression logged callback
                                            }
                                        });
                                    } else {
                                        // No ad ready after the wait: the pick is applied anyway
                                        // and a new load starts for the next gated tap.
                                        addBgItem(resId);
                                        addialog.cancel();
                                        interstitialAd.loadAd();
                                    }
                                }
                            };
                            // Backing out of the loading dialog drops the pick.
                            addialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // Cancels whatever timer the field holds at that moment, which
                                    // is the one started for this tap unless a newer tap has
                                    // replaced it.
                                    countDownTimer.cancel();
                                }
                            });
                            // Started before the dialog is shown, and the 3 second count runs
                            // while the dialog is up.
                            countDownTimer.start();
                            addialog.show();

                        }else {
                            addBgItem(resId);
                        }

                    }else {
                        addBgItem(resId);
                    }
                }
            });

        }

        private void addBgItem(final int bgId) {
            // The app cache directory is wiped before either branch, even when nothing is applied.
            deleteCache(context);
            // When Const.frameval is 1 the screen closes without decoding or changing any
            // background.
            if (Const.frameval == 1){
                finish();
            }else {
                // bgId must be a decodable bitmap resource, since the next line reads the width
                // and height of the result.
                Const.background_view = BitmapFactory.decodeResource(getResources(), bgId);

                Matrix matrix = new Matrix();
                // An identity Matrix over the full bitmap gives the same size and content, stored
                // back into the shared field.
                Const.background_view = Bitmap.createBitmap(Const.background_view, 0, 0, Const.background_view.getWidth(), Const.background_view.getHeight(), matrix, true);
                // These shared flags are written only on this branch, never when frameval is 1.
                Const.nav = 0;
                Const.bglock = 1;
                // The decoded bitmap goes to the static ColorsView.mBenzImage view, and colorclick
                // is cleared.
                ColorsView.mBenzImage.setImageBitmap(Const.background_view);
                ColorsView.colorclick = false;
                finish();
            }

        }

        public void deleteCache(Context context) {
            // Errors are caught and dropped, so a failed cleanup never blocks applying the pick.
            try {
                File dir = context.getCacheDir();
                deleteDir(dir);
            } catch (Exception e) {
            }
        }

        /**
         * Recursive delete: children first, then the directory itself. The first failing child
         * returns false and stops the walk, and a null or missing path returns false.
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
            // The longer side is set to MAXSIZE and the other side keeps the ratio, truncated. For
            // example, 1200x800 with MAXSIZE 600 gives ratio 1.5 and 600x400, while 800x1200 gives
            // 400x600.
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
            // Only requests finalization and garbage collection; the runtime decides whether
            // anything is reclaimed.
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
        }
    }
