/*
 * Stand-in for the fbnativeadadapter library (not served by Maven Central), which mixes native ads
 * into a RecyclerView adapter. This stand-in shows no ads: it shows the wrapped adapter's items as
 * they are. Only the members that the app calls.
 */
package me.timos.thuanle.fbnativeadadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class FBNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;

    @SuppressWarnings("unchecked")
    private FBNativeAdAdapter(RecyclerView.Adapter<?> wrapped) {
        this.wrapped = (RecyclerView.Adapter<RecyclerView.ViewHolder>) wrapped;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    public static class Builder {
        private final RecyclerView.Adapter<?> wrapped;

        private Builder(RecyclerView.Adapter<?> wrapped) {
            this.wrapped = wrapped;
        }

        /**
         * The placementId is ignored in this stub, unlike the library, which loads native ads for
         * that placement.
         */
        public static Builder with(String placementId, RecyclerView.Adapter<?> wrapped) {
            return new Builder(wrapped);
        }

        public FBNativeAdAdapter build() {
            return new FBNativeAdAdapter(wrapped);
        }
    }
}
