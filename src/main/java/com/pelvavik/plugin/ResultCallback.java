/*
 * Single-method callback that receives one untyped result object.
 */
package com.pelvavik.plugin;

public interface ResultCallback {

    public void onResult(Object result);

}
