package com.PeldaTro.missu.Photoeditor;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Heights of the saved-photos toolbar and tab strip, which MyHome pads its list by.
 */
public class Utils {

    /**
     * The theme's action bar height, which is the toolbar's height.
     */
    public static int getToolbarHeight(Context context) {
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                new int[]{androidx.appcompat.R.attr.actionBarSize});
        // In pixels; 0 when the theme has no action bar size.
        int toolbarHeight = (int) styledAttributes.getDimension(0, 0);
        // A TypedArray must be recycled after use and not read afterwards.
        styledAttributes.recycle();
        return toolbarHeight;
    }

    public static int getTabsHeight(Context context) {
        // In pixels, from the dimension resource.
        return (int) context.getResources().getDimension(R.dimen.tabsHeight);
    }
}
