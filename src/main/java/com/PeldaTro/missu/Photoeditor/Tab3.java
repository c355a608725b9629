/*
 * Shows twenty bundled frame drawables in a two-column staggered grid, with native ads added by
 * FBNativeAdAdapter around the bgs_ofline_applovin row adapter. The tapped frame is stored in
 * Const.frame and ColorsView1 opens. onViewCreated starts an interstitial load, fills
 * mRecyclerViewItems, builds the row adapter and its wrapper, and offlinebg_gallery attaches the
 * wrapper and registers the click listener. A tap on a resource id divisible by seven, while
 * online, waits three seconds behind a loading dialog and shows the interstitial if it is ready.
 * Other taps call addBgItem at once.
 */
package com.PeldaTro.missu.Photoeditor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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

public class Tab3 extends Fragment {
    private RecyclerView m_Recycler5;
    /**
     * Created in onViewCreated, destroyed in onDestroyView, and reloaded after each finished
     * ad-path pick.
     */
    private InterstitialAd interstitialAd;
    /**
     * The adapter is given this same list object, so it shows what loadImages puts in it.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private bgs_ofline_applovin bg_ofline;
    private newMovie menustckbg;
    /**
     * The adapter the RecyclerView displays. It wraps bg_ofline.
     */
    private FBNativeAdAdapter fbAdapter;
    private String TAG;
    /**
     * Drawable resource ids of the grid. Each id is stored in its row item and comes back as resId
     * on click.
     */
    int[] drawableIds = {R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4,R.drawable.f5, R.drawable.f6, R.drawable.f7, R.drawable.f8, R.drawable.f9, R.drawable.f10, R.drawable.f11, R.drawable.f12, R.drawable.f13, R.drawable.f14, R.drawable.f15, R.drawable.f16, R.drawable.f17, R.drawable.f18, R.drawable.f19, R.drawable.f20};
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab3, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        m_Recycler5=view.findViewById(R.id.onrecycler_view1);
        interstitialAd = new InterstitialAd(getContext(), getString(R.string.interstial));
        // Loading begins at once, so the ad can be ready by the end of a qualifying tap's wait.
        interstitialAd.loadAd();
        StaggeredGridLayoutManager gridLayoutManager1=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        m_Recycler5.setLayoutManager(gridLayoutManager1);
        // Runs before the row adapter is constructed from the list.
        loadImages();
        bg_ofline = new bgs_ofline_applovin(getActivity(), mRecyclerViewItems);
        // The wrapper needs bg_ofline, so the row adapter is built first.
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
        // Always assigned in onViewCreated, so it is set when the view is destroyed.
        interstitialAd.destroy();
    }
    private void loadImages() {
        // Emptied first, because the list outlives a rebuilt view.
        if (!mRecyclerViewItems.isEmpty()) {
            mRecyclerViewItems.clear();
        }

        for (int i = 0; i < drawableIds.length; i++) {
            int k = drawableIds[i];
            Log.d("contdada "+i,"k:asasas "+k);
            // The drawable id is passed as both the third and fourth argument, with index i first.
            menustckbg = new newMovie(i, "Suits", drawableIds[i], k);
            mRecyclerViewItems.add(menustckbg);
        }

    }

    private void offlinebg_gallery(){
        // Empties the app cache directory before the grid appears. Failures are swallowed in
        // deleteCache.
        deleteCache(getActivity());
        freeMemory();
        m_Recycler5.setAdapter(fbAdapter);
        initEvent();

    }
    /**
     * Asks the runtime to finalize and collect, with no guarantee of when or how much is freed.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
    /**
     * Any exception is caught and dropped, and deleteDir's result is not checked.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }
    /**
     * Recurses into children first, because a directory can only be deleted once it is empty. The
     * walk returns false at the first failure and leaves the rest. A null path, or one that does
     * not exist, returns false.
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
     * Shared by every tap in the fragment. A newer qualifying tap cancels the pending one.
     */
    private CountDownTimer countDownTimer;
    private long timerMilliseconds1 = 3000;
    private void initEvent() {
        bg_ofline.setOnItemClickListener(new bgs_ofline_applovin.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int resId, int position) {
                // Depends on the resource id's numeric value: a multiple of seven takes the ad
                // path, and any other id goes straight to addBgItem.
                if (resId%7==0) {
                    if (MainActivity.InternetConnection.checkConnection(getContext())){
                        final Dialog addialog = new Dialog(getContext());
                        addialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        addialog.setContentView(R.layout.adsloading);
                        addialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        addialog.setCanceledOnTouchOutside(false);
                        // Cancels the earlier pick's timer, so only the latest pick reaches
                        // onFinish.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // Counts down 3000 ms. The 50 ms onTick is empty.
                        countDownTimer = new CountDownTimer(timerMilliseconds1, 50) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                if (interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                    // Set after show(). Only dismissal, or an error while showing,
                                    // continues the flow.
                                    interstitialAd.setAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            // Starts the editor, then cancels the dialog, then
                                            // loads the next ad.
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
                                    // No ad is ready, so the frame is applied directly and another
                                    // load begins.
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
                        // The timer runs while the dialog shows. Cancelling the dialog first stops
                        // it and drops the pick.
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
     * Unlike the wallpaper tabs, this stores the decoded frame as it is in Const.frame, with no
     * copy and no erasebmp check. It then always opens ColorsView1.
     */
    private void addBgItem(int resId) {
        deleteCache(getContext());
        // bmp_view is reset to old_bitmap before the frame screen opens.
        Const.bmp_view=Const.old_bitmap;
        Const.frame= BitmapFactory.decodeResource(getResources(), resId);
        Const.nav=0;
        Const.bglock=1;
        Const.bgval=1;
        Const.bgs=0;
        Const.bgnav=1;
        Const.stickerbmp=null;
        startActivity(new Intent(getContext(), ColorsView1.class));

    }
}
