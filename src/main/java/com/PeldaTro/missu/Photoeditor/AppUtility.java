package com.PeldaTro.missu.Photoeditor;

import android.content.Context;
import android.os.Environment;

/**
 * External-storage checks and the folder, under external storage, where saved photos live.
 */
public class AppUtility {

    /**
     * Folder name under external storage: CropActivity1 saves into it and MyHome lists it.
     */
    public static String photodir = "Photoeditor";

    public AppUtility(Context context) {
    }

    /**
     * True when external storage is mounted, read-only or writeable.
     */
    public boolean isExternalStorageAvailable() {
        // Mounted read-only also counts, so this can be true while writing fails; use
        // isExternalStorageAvailableAndWriteable before saving.
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * True only for MEDIA_MOUNTED; a read-only mount gives false.
     */
    public boolean isExternalStorageAvailableAndWriteable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
