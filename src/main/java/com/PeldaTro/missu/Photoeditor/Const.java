/*
 * Holds the app's shared mutable state as static fields: image bitmaps, screen sizes, text colour,
 * list data, key strings and many integer counters and flags. Any class can read or overwrite them
 * directly, so values persist across screens for the life of the process, and every writer sees
 * the same copy.
 */
package com.PeldaTro.missu.Photoeditor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Shared static fields.
 */

public class Const {

    /**
     * Most counters start at 0, but a few carry non-zero defaults, such as imgcount and stcount at
     * 5 and imgcount1 and stcount1 at 2.
     */
    public static int navtrack = 0, tutval = 0, bgnav = 0, change = 0, landval = 0, tabval = 0, bgfrval = 0, imgcount = 5,
            imgcount1 = 2, imgcount2 = 1, stcount1 = 2, stcount = 5, tab = 0, tabscreen = 0, bgtabscreen = 0, bgtabscreenofline = 0;
    public static int[] mBenzbglist, mBenzstickerlist, mBenzNumlist, mBenzstNumlist;
    public static int bgcatid, bgsticker = 0, position = 1, sti, webcount1, webcount, webstcount, webstcount1, tabBgonline = 0, bgonline = 0, imgsts = 0, tabsts = 0, getpicsts = 0,
            listitems, morecount, nav = 0, okval, taxtval, cropres, bgval;
    public static int bglock = 0, stlock = 0, favval = 0, cutrotate = 0, cutrtval = 0;
    public static boolean screen = true, stop = true, viewstop = true;
    public static Uri imguri = null;
    public static Bitmap mBitmap, bmp_view, background_view, erasebmp, crobmp_view, stibmp, cropimg, stickerbmp;
    public static Drawable dr;
    public static String ALLSUIT_FACE = "allsuit face";
    public static String[] list, bglist;
    public static ArrayList<String> selectedItems;
    public static int HEIGHT, r;
    public static boolean bgtouch = false;
    public static int sticker = 0, tab1position, tab2position, tab3position, tab4position, tab5position, tab6position, ownbackground, onlineimg, cutok, effect, photobg,
            frameval, penval, echoval, textsticker, textval, blurval, stickval, bgs, bgsval;
    /**
     * Created up front, so callers can add at once, unlike selectedItems and the arrays, which
     * stay null until assigned.
     */
    public static ArrayList<Bitmap> bitmapArray = new ArrayList<Bitmap>();
    public static Bitmap old_bitmap;
    public static String filterid;
    /*font*/
    public static int tcolor = Color.BLACK; // text color
    /*screen size*/
    public static int Screenwidth, Screenheight;
    protected static Bitmap frame;

    /**
     * These start as null and nothing here assigns them.
     */
    public static String API_KEY;
    public static String SECRET_KEY;
    public static String ACCESS_KEY;

    /**
     * Returns the same static mBitmap that setBitmap writes and that direct field access reaches.
     */
    public static Bitmap getBitmap() {
        return mBitmap;
    }

    public static void setBitmap(Bitmap mBitmap) {
        Const.mBitmap = mBitmap;
    }
}
