package com.PeldaTro.missu.Photoeditor;

/**
 * Field type in the background pickers, which declare it but never create one.
 */
public class offMainBgadapter {
}
