/*
 * Plain mutable data holder for one ad resource: its type, address, video duration, size and text.
 */
package com.pelvavik.plugin;

public class AdMaterial {

    /**
     * 资源类型
     */
    public int type;
    /**
     * 资源地址
     */
    public String url;
    /**
     * 视频时长
     */
    public long duration;
    /**
     * 资源宽
     */
    public int width;
    /**
     * 资源高
     */
    public int height;
    public String text;

}
