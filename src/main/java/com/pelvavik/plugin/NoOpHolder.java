/*
 * Empty class with no fields or methods; instances carry no state.
 */
package com.pelvavik.plugin;

public class NoOpHolder {
}
