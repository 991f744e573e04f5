/*
 * Single-method contract letting an object report whether it is valid.
 */
package com.pelvavik.plugin;

public interface Validatable {

    boolean isValid();
}
