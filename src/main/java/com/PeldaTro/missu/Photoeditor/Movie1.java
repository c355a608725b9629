package com.PeldaTro.missu.Photoeditor;

/**
 * One saved photo file, as MyHome lists it; the adapters show the file at its path.
 */
public class Movie1 {
    private final String path;

    /**
     * The name is not kept; only the path is used.
     */
    public Movie1(String name, String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
