/*
 * Gets the mode and type of a holder whose event task runs.
 */
package com.pelvavik.plugin;

public interface SubModuleEventListener {
    void onEvent(int mode, int type);
}
