package com.PeldaTro.missu.Photoeditor;

import android.content.Context;
import android.view.View;

import com.PeldaTro.missu.Photoeditor.adapter.photoadapter;

import java.util.List;

/**
 * Grid of bundled drawables, in the cells of photoadapter: each cell shows one newMovie's drawable,
 * and a tap hands its drawable id and position to the listener.
 */
public class bgs_ofline_applovin extends photoadapter {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int resId, int position);
    }

    /**
     * Must be set before any cell is tapped; onClick calls it directly.
     */
    private OnRecyclerViewItemClickListener listener;

    public bgs_ofline_applovin(Context context, List<Object> items) {
        super(context, items);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Every item must be a newMovie; the cell shows the bundled drawable instead of decoding a
        // file.
        final int resId = ((newMovie) items.get(position)).stickerId;
        holder.image.setImageResource(resId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position at tap time, not at bind time, since items may have moved since
                // binding; it is -1 once the item has been removed.
                listener.onItemClick(view, resId, holder.getAdapterPosition());
            }
        });
    }
}
