package com.PeldaTro.missu.Photoeditor;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Slides a toolbar away as a list scrolls down and back as it scrolls up. onMoved gets how far the
 * toolbar is hidden, from 0 to the toolbar height; when the scroll stops, onHide or onShow finishes
 * the move towards whichever end is nearer, so the toolbar never rests half-hidden.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {

    private final int mToolbarHeight;
    /**
     * 0 means fully shown and mToolbarHeight fully hidden.
     */
    private int mToolbarOffset = 0;

    public HidingScrollListener(Context context) {
        mToolbarHeight = Utils.getToolbarHeight(context);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Clamped to the toolbar height: height 56, offset 50, dy 20 gives 56, and scrolling up
        // past the top gives 0.
        mToolbarOffset = Math.max(0, Math.min(mToolbarHeight, mToolbarOffset + dy));
        onMoved(mToolbarOffset);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Ties go to showing: with height 56, offset 29 hides and 28 shows.
            if (mToolbarOffset > mToolbarHeight / 2) {
                mToolbarOffset = mToolbarHeight;
                onHide();
            } else {
                mToolbarOffset = 0;
                onShow();
            }
        }
    }

    public abstract void onMoved(int distance);

    public abstract void onShow();

    public abstract void onHide();
}
