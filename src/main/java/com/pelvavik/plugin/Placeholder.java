/*
 * Declares an empty public class with no members of its own.
 */
package com.pelvavik.plugin;

public class Placeholder {


}
