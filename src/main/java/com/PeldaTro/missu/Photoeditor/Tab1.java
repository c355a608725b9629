/*
 * Shows twenty bundled wallpaper drawables in a two-column staggered grid and passes the tapped
 * one to the editor through static fields on Const. FBNativeAdAdapter wraps the
 * bgs_ofline_applovin row adapter, which adds native ads to the grid. onViewCreated starts an
 * interstitial load, fills mRecyclerViewItems, builds the row adapter and then its wrapper, and
 * offlinebg_gallery attaches the wrapper and registers the click listener. A tap whose resource id
 * is divisible by seven, made while online, waits three seconds behind a loading dialog and shows
 * the interstitial if it is ready. Every other tap goes to addBgItem at once. addBgItem decodes
 * the drawable, resets the Const flags and opens ColorsView or BGRemoverActivity.
 */
package com.PeldaTro.missu.Photoeditor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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

public class Tab1 extends Fragment {
    private RecyclerView m_Recycler5;
    /**
     * Created per view in onViewCreated and released in onDestroyView. Each path through the tap
     * timer calls loadAd again, so a fresh ad can be ready for the next qualifying tap.
     */
    private InterstitialAd interstitialAd;
    /**
     * The same list object is handed to bgs_ofline_applovin, so the adapter shows whatever
     * loadImages puts in it.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private bgs_ofline_applovin bg_ofline;
    /**
     * Only the item built last is kept here. Each one built is also added to mRecyclerViewItems.
     */
    private newMovie menustckbg;
    /**
     * This wrapper, not bg_ofline, is the adapter the RecyclerView displays.
     */
    private FBNativeAdAdapter fbAdapter;
    private String TAG;
    /**
     * Drawable resource ids of the grid. Each id is passed to the row and comes back as resId on
     * click.
     */
    int[] drawableIds = {R.drawable.walls71, R.drawable.walls72, R.drawable.walls73, R.drawable.walls74,R.drawable.walls75, R.drawable.walls76, R.drawable.walls77, R.drawable.walls78, R.drawable.walls79, R.drawable.walls80,R.drawable.walls91, R.drawable.walls92, R.drawable.walls93, R.drawable.walls94,R.drawable.walls95, R.drawable.walls96, R.drawable.walls97, R.drawable.walls98, R.drawable.walls99, R.drawable.walls100};
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab1, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts as soon as the view exists, so the ad has time to become ready before a
        // qualifying tap's three-second wait ends.
        interstitialAd = new InterstitialAd(getContext(), getString(R.string.interstial));
        interstitialAd.loadAd();
        m_Recycler5=view.findViewById(R.id.onrecycler_view1);
        // Two columns, scrolling vertically, so rows of different heights pack into staggered
        // columns.
        StaggeredGridLayoutManager gridLayoutManager1=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        m_Recycler5.setLayoutManager(gridLayoutManager1);
        // Must run before bgs_ofline_applovin is constructed, so the adapter starts with all
        // twenty items.
        loadImages();
        bg_ofline = new bgs_ofline_applovin(getActivity(), mRecyclerViewItems);
        // The wrapper needs the row adapter, so bg_ofline has to exist before this line.
        fbAdapter = FBNativeAdAdapter.Builder.with(getString(R.string.nativeid), bg_ofline).build();
        offlinebg_gallery();

    }

    /**
     * A pick still waiting for its timer is dropped with the view, and the interstitial that the
     * view loaded is released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // onViewCreated always assigns interstitialAd, so it is set whenever the view being
        // destroyed was created.
        interstitialAd.destroy();
    }
    private void loadImages() {
        // The fragment keeps this list when its view is rebuilt, so it is emptied before the 20
        // items are added again.
        if (!mRecyclerViewItems.isEmpty()) {
            mRecyclerViewItems.clear();
        }

        for (int i = 0; i < drawableIds.length; i++) {
            int k = drawableIds[i];
            Log.d("contdada "+i,"k:asasas "+k);
            // The drawable id goes into both the third and the fourth argument, and i is the
            // item's index in drawableIds.
            menustckbg = new newMovie(i, "Suits", drawableIds[i], k);
            mRecyclerViewItems.add(menustckbg);
        }

    }

    private void offlinebg_gallery(){
        // Clears the app's cache directory before the grid is shown. Any failure inside is
        // swallowed by deleteCache.
        deleteCache(getActivity());
        freeMemory();
        // The click listener is registered afterwards on bg_ofline, the wrapped adapter, in
        // initEvent.
        m_Recycler5.setAdapter(fbAdapter);
        initEvent();
    }
    public void freeMemory() {
        // Only asks the runtime to run pending finalizers and collect garbage. Nothing here waits
        // for memory to be freed.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
    /**
     * Any exception from reading the cache directory or deleting it is caught and dropped, and
     * deleteDir's result is ignored. The caller carries on either way.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }
    /**
     * Deletes depth-first, because File.delete removes a directory only when it is empty. For
     * example, with cache/a/b.txt it removes b.txt, then a, then cache itself. The first child
     * that fails stops the walk and returns false, and the remaining entries are left in place. A
     * null or missing path returns false.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success)  {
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

    /**
     * Shared by all taps in this view. It holds at most one pending pick and is cancelled in
     * onDestroyView.
     */
    private CountDownTimer countDownTimer;
    /**
     * How long the loading dialog waits before it checks the interstitial: three seconds.
     */
    private long timerMilliseconds1 = 3000;
    private void initEvent() {
        bg_ofline.setOnItemClickListener(new bgs_ofline_applovin.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int resId, int position) {
                // The choice depends on the numeric value of the resource id, not on the grid
                // position. An id that is a multiple of seven takes the ad path, and any other id
                // opens the editor straight away.
                if (resId%7==0) {
                    // Without a connection the pick goes through at once, with no dialog and no
                    // ad.
                    if (MainActivity.InternetConnection.checkConnection(getContext())){
                        final Dialog addialog = new Dialog(getContext());
                        addialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        addialog.setContentView(R.layout.adsloading);
                        addialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Touching outside the dialog does not dismiss it. The back key still
                        // cancels it and runs the cancel listener set below.
                        addialog.setCanceledOnTouchOutside(false);
                        // Stops an earlier pick's timer, so that pick's onFinish never runs and
                        // only the newest pick continues.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // The tick interval of 50 ms has no effect, because onTick is empty. Only
                        // onFinish, after 3000 ms, matters.
                        countDownTimer = new CountDownTimer(timerMilliseconds1, 50) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                // If the ad is not ready when the wait ends, the else branch opens
                                // the editor without showing it.
                                if (interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                    // The listener is set after show(), so dismissal, or an error
                                    // while showing, is what goes on with the pick.
                                    interstitialAd.setAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            // addBgItem issues startActivity before the dialog is
                                            // cancelled. Cancelling then fires the cancel
                                            // listener, which stops a timer that has already
                                            // finished.
                                            addBgItem(resId);
                                            addialog.cancel();
                                            interstitialAd.loadAd();
                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {

                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {

                                        }

                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {

                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            addBgItem(resId);
                                            addialog.cancel();
                                            interstitialAd.loadAd();
                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {

                                        }
                                    });
                                } else {
                                    // Carries on without an ad and requests one again for the next
                                    // qualifying tap.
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
                                countDownTimer.cancel();
                            }
                        });
                        // The timer starts just before the dialog is shown. Cancelling the dialog
                        // before 3000 ms have passed stops the timer, so addBgItem is not reached.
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

    /**
     * Runs on every path that completes a pick. All results go into Const fields, and the last
     * step starts another activity.
     */
    private void addBgItem(int resId) {
        deleteCache(getContext());
        // This is the default. It is replaced below by erasebmp when that field is set.
        Const.bmp_view=Const.old_bitmap;
        Const.background_view = BitmapFactory.decodeResource(getResources(), resId);
        Matrix m = new Matrix();
        // Copies the whole decoded bitmap using an identity Matrix, so nothing is scaled, rotated
        // or cropped. The last argument turns on filtering.
        Const.background_view=Bitmap.createBitmap(Const.background_view,0,0,Const.background_view.getWidth(),Const.background_view.getHeight(),m,true);
        Const.nav=0;
        Const.bglock=1;
        Const.bgval=1;
        Const.bgs=0;
        Const.bgnav=1;
        // All flags are written before startActivity, so they are already set when the next
        // screen's intent is sent.
        Const.stickerbmp=null;
        // Whether erasebmp is set decides the destination: with it, its bitmap becomes bmp_view
        // and ColorsView opens; without it, BGRemoverActivity opens.
        if (Const.erasebmp != null) {
            Const.bmp_view = Const.erasebmp;
            startActivity(new Intent(getContext(), ColorsView.class));
        }
        else {
            startActivity(new Intent(getContext(), BGRemoverActivity.class));
        }
    }
}
