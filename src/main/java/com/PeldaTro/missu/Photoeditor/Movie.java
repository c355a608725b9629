package com.PeldaTro.missu.Photoeditor;

/**
 * Item type of the pickers' online lists, which they declare but never fill.
 */
public class Movie {
}
