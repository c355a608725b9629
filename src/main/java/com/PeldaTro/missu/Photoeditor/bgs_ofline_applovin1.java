package com.PeldaTro.missu.Photoeditor;

import android.content.Context;

import java.util.List;

/**
 * The grid of echooffbgActivity; it works as bgs_ofline_applovin, whose click listener it shares.
 */
public class bgs_ofline_applovin1 extends bgs_ofline_applovin {

    /**
     * Items must be newMovie objects, as in the parent.
     */
    public bgs_ofline_applovin1(Context context, List<Object> items) {
        super(context, items);
    }
}
