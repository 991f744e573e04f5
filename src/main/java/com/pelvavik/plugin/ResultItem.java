package com.pelvavik.plugin;

/**
 * Plain holder; title and message stay null until set.
 */
public class ResultItem {

    public String message;
    public String title;

    public ResultItem() {
    }
}
