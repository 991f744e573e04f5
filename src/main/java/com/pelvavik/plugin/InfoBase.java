package com.pelvavik.plugin;

/**
 * Base of ExtendedInfo; no member of it is used.
 */
public class InfoBase {
}
