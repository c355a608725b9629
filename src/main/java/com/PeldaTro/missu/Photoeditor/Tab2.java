/*
 * Lists twenty bundled wallpaper drawables in a two-column staggered grid, with native ads added
 * by FBNativeAdAdapter around the bgs_ofline_applovin row adapter. A tap sends the chosen picture
 * to the editor through static Const fields. After onViewCreated finds the RecyclerView and starts
 * an interstitial load, it fills mRecyclerViewItems, builds both adapters and calls
 * offlinebg_gallery to attach the wrapper and register the click listener. A tap on a resource id
 * divisible by seven while online waits three seconds behind a loading dialog and may show the
 * interstitial. Otherwise addBgItem runs at once. addBgItem opens landView or BGRemoverActivity.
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

public class Tab2 extends Fragment {
    private RecyclerView m_Recycler5;
    /**
     * Created anew for each view, destroyed in onDestroyView, and reloaded after every finished
     * pick that took the ad path.
     */
    private InterstitialAd interstitialAd;
    /**
     * The adapter receives this exact list object, so it renders whatever loadImages adds.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private bgs_ofline_applovin bg_ofline;
    /**
     * Holds only the item created last. Each item is also kept in mRecyclerViewItems.
     */
    private newMovie menustckbg;
    /**
     * The adapter set on the RecyclerView. It wraps bg_ofline.
     */
    private FBNativeAdAdapter fbAdapter;
    private String TAG;
    /**
     * Drawable resource ids. Each one comes back as resId on click.
     */
    int[] drawableIds = {R.drawable.walls101, R.drawable.walls102, R.drawable.walls103, R.drawable.walls104,R.drawable.walls105, R.drawable.walls106, R.drawable.walls107, R.drawable.walls108, R.drawable.walls109, R.drawable.walls110,R.drawable.walls111, R.drawable.walls112, R.drawable.walls113, R.drawable.walls114,R.drawable.walls115, R.drawable.walls116, R.drawable.walls117, R.drawable.walls118, R.drawable.walls119, R.drawable.walls120};
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        return inflater.inflate(R.layout.tab2, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        m_Recycler5=view.findViewById(R.id.onrecycler_view1);
        interstitialAd = new InterstitialAd(getContext(), getString(R.string.interstial));
        // Starts loading early, so the ad may be ready when a qualifying tap's timer ends.
        interstitialAd.loadAd();
        StaggeredGridLayoutManager gridLayoutManager1=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        m_Recycler5.setLayoutManager(gridLayoutManager1);
        // Fills the list before the adapter below is built from it.
        loadImages();
        bg_ofline = new bgs_ofline_applovin(getActivity(), mRecyclerViewItems);
        // Built from bg_ofline, so the row adapter must already exist.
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
        // onViewCreated assigns interstitialAd each time, so it is set for the view being
        // destroyed.
        interstitialAd.destroy();
    }
    private void loadImages() {
        // The list outlives a rebuilt view, so it is emptied before the items are added again.
        if (!mRecyclerViewItems.isEmpty()) {
            mRecyclerViewItems.clear();
        }

        for (int i = 0; i < drawableIds.length; i++) {
            int k = drawableIds[i];
            Log.d("contdada "+i,"k:asasas "+k);
            // The same drawable id fills both the third and fourth arguments, with index i first.
            menustckbg = new newMovie(i, "Suits", drawableIds[i], k);
            mRecyclerViewItems.add(menustckbg);
        }

    }

    private void offlinebg_gallery(){
        // Empties the app cache directory each time the grid is set up. Errors there are
        // swallowed.
        deleteCache(getActivity());
        freeMemory();
        // The wrapper is shown, while clicks are received through bg_ofline in initEvent.
        m_Recycler5.setAdapter(fbAdapter);
        initEvent();

    }
    public void freeMemory() {
        // These calls only request finalization and collection, and nothing waits for their
        // result.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
    /**
     * Swallows any exception and ignores deleteDir's boolean, so setup and picks go on either way.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }
    /**
     * Deletes children before their directory, since File.delete fails on a directory that is not
     * empty. The walk stops at the first child that cannot be deleted and returns false. A null
     * path, or one that is neither file nor directory, returns false.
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
     * One timer is shared by the whole fragment, so a new qualifying tap replaces any pending one.
     */
    private CountDownTimer countDownTimer;
    /**
     * The loading dialog's wait before the ad check, in milliseconds.
     */
    private long timerMilliseconds1 = 3000;
    private void initEvent() {
        bg_ofline.setOnItemClickListener(new bgs_ofline_applovin.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int resId, int position) {
                // Branches on the resource id's numeric value: a multiple of seven takes the timed
                // ad path, and any other id opens the editor at once.
                if (resId%7==0) {
                    if (MainActivity.InternetConnection.checkConnection(getContext())){
                        final Dialog addialog = new Dialog(getContext());
                        addialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        addialog.setContentView(R.layout.adsloading);
                        addialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Only the back key can cancel the dialog, and doing so runs the cancel
                        // listener that stops the timer.
                        addialog.setCanceledOnTouchOutside(false);
                        // Cancels the previous timer first, so its onFinish cannot start a second
                        // editor.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // The 50 ms ticks do nothing. The work happens once, in onFinish after
                        // 3000 ms.
                        countDownTimer = new CountDownTimer(timerMilliseconds1, 50) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                if (interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                    // Attached after show(). Only onInterstitialDismissed and
                                    // onError go on with the pick.
                                    interstitialAd.setAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            // Opens the editor, then closes the dialog, then
                                            // requests the next ad. The dialog's cancel listener
                                            // stops a timer that has already finished.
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
                                    // The ad was not ready in time, so the pick continues without
                                    // it and a new load is requested.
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
                        // Started before the dialog appears. If the dialog is cancelled within the
                        // 3000 ms, the pick is abandoned.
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
     * Clears the cache again, stores the decoded wallpaper and flags in Const, and opens the next
     * screen last.
     */
    private void addBgItem(int resId) {
        deleteCache(getContext());
        // Default bmp_view. It is overwritten when erasebmp exists.
        Const.bmp_view=Const.old_bitmap;
        Const.background_view = BitmapFactory.decodeResource(getResources(), resId);
        Matrix m = new Matrix();
        // Copies the full bitmap through an identity Matrix with filtering on, so its size and
        // orientation stay the same.
        Const.background_view=Bitmap.createBitmap(Const.background_view,0,0,Const.background_view.getWidth(),Const.background_view.getHeight(),m,true);
        Const.nav=0;
        Const.bglock=1;
        Const.bgval=1;
        Const.bgs=0;
        Const.bgnav=1;
        Const.stickerbmp=null;
        // If erasebmp is set, it becomes bmp_view and landView opens. Otherwise BGRemoverActivity
        // opens.
        if (Const.erasebmp != null) {
            Const.bmp_view = Const.erasebmp;
            startActivity(new Intent(getContext(), landView.class));
        }
        else {
            startActivity(new Intent(getContext(), BGRemoverActivity.class));
        }

    }
}
