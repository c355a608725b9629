/*
 * Binds saved image files into a RecyclerView grid. For each position, onBindViewHolder takes a
 * path from that item's Movie1 and reads only the file's size first. It then picks a power-of-two
 * sample size and decodes a reduced bitmap into the cell. The adapter stores the given list
 * itself, and subclasses reuse both that list and the holder.
 */
package com.PeldaTro.missu.Photoeditor.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.missu.Photoeditor.Movie1;
import com.PeldaTro.missu.Photoeditor.R;

import java.util.List;

/**
 * Grid of saved photos: each cell shows one Movie1's image file, decoded scaled down.
 */
public class photoadapter extends RecyclerView.Adapter<photoadapter.ViewHolder> {
    /**
     * Longest side, in pixels, that a cell's decoded image is kept under.
     */
    private static final int MAX_SIDE = 512;

    private final Context context;
    /**
     * Protected so that subclasses can cast items to their own types. This class's binding needs
     * every element to be a Movie1.
     */
    protected final List<Object> items;

    public photoadapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String path = ((Movie1) items.get(position)).getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles until the longest side divided by sampleSize is at most 512. Example: 3000x2000
        // tries 3000, 1500, 750 and then 375, ending at a sampleSize of 8.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        // New options turn inJustDecodeBounds off, so the second call returns pixels. If the file
        // can't be decoded, the result is null and the cell is cleared.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        holder.image.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.itemimage);
        }
    }
}
