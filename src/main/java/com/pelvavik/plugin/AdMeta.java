/*
 * Plain data holder describing an ad resource by name, URL, checksum and size.
 */
package com.pelvavik.plugin;

public class AdMeta {
    public String name;
    public String url;
    public String md5;
    public int size;

}
