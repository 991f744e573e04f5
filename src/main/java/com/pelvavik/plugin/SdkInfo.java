/*
 * Holds a single application id string, with no validation.
 */
package com.pelvavik.plugin;

public final class SdkInfo {

    public String appId;
}
