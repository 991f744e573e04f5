/*
 * Adds a tag string to the fields inherited from InfoBase.
 */
package com.pelvavik.plugin;

public class ExtendedInfo extends InfoBase {
    public String tag;
}
