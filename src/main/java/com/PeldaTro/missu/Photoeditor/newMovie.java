package com.PeldaTro.missu.Photoeditor;

/**
 * One grid item of the tabs and pickers. They pass the item's drawable id as both stickerId and
 * categoryId; the grid shows that drawable and hands the id back on a tap.
 */
public class newMovie {
    final int stickerId;

    /**
     * Only stickerId is kept; the other arguments are dropped.
     */
    public newMovie(int position, String category, int stickerId, int categoryId) {
        this.stickerId = stickerId;
    }
}
