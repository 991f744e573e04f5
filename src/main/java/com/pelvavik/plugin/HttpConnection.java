package com.pelvavik.plugin;

public class HttpConnection {
}
