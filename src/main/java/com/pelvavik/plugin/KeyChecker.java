/*
 * Contract for testing a string key against an allow rule and a block rule.
 */
package com.pelvavik.plugin;

public interface KeyChecker {

    boolean checkAllowed(String key);
    boolean checkBlocked(String key);
}
