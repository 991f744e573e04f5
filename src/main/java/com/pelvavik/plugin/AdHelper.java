package com.pelvavik.plugin;

public class AdHelper {
}
