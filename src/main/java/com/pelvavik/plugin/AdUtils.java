package com.pelvavik.plugin;

public class AdUtils {
}
