package com.pelvavik.plugin;

public class AdExecutor {
}
