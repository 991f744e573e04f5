package com.pelvavik.plugin;

public class WeakHolder {
}
