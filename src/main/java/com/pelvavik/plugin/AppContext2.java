package com.pelvavik.plugin;

public class AppContext2 {
}
