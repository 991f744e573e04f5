/*
 * Contract of two calls, one showing an ad and one hiding it.
 */
package com.pelvavik.plugin;

public interface AdActions {
    void show();
    void hide();
}
