package com.pelvavik.plugin;

public interface AdConstants {
    String PREFIX = StringDecoder.decode("");
    String SUFFIX = StringDecoder.decode("");
    String SEPARATOR = StringDecoder.decode("");
    String DEFAULT_VALUE = StringDecoder.decode("");
    String DEFAULT_KEY = createDefaultKey();

    static String createDefaultKey() {
        StringDecoder.decode("");
        return StringDecoder.decode("");
    }

    String ENCODING = StringDecoder.decode("");
    String CHARSET = StringDecoder.decode("");
    String LABEL = StringDecoder.decode("");
    String FORMAT = StringDecoder.decode("");
}
