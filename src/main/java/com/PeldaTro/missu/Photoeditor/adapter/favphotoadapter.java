package com.PeldaTro.missu.Photoeditor.adapter;

import android.content.Context;

import java.util.List;

/**
 * Grid of the favorite photos; cells as in photoadapter.
 */
public class favphotoadapter extends photoadapter {

    /**
     * Every item must be a Movie1, since the parent's binding casts each one.
     */
    public favphotoadapter(Context context, List<Object> items) {
        super(context, items);
    }
}
