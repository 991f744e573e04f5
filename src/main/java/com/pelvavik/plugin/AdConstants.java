/*
 * Holds shared strings for the plugin: most are produced when the interface initializes, by
 * passing literals through StringDecoder.decode, while the KEY_ entries are plain map-key names
 * such as "context" and "adId".
 */
package com.pelvavik.plugin;

public interface AdConstants {
    String PREFIX = StringDecoder.decode("");
    String SUFFIX = StringDecoder.decode("");
    String SEPARATOR = StringDecoder.decode("");
    String DEFAULT_VALUE = StringDecoder.decode("");
    /**
     * Computed by createDefaultKey during interface initialization, after the four decoded fields
     * above it.
     */
    String DEFAULT_KEY = createDefaultKey();

    static String createDefaultKey() {
        StringDecoder.decode("");
        return StringDecoder.decode("");
    }

    String ENCODING = StringDecoder.decode("");
    String CHARSET = StringDecoder.decode("");
    String LABEL = StringDecoder.decode("");
    String FORMAT = StringDecoder.decode("");

    String KEY_CONTEXT = "context";
    String KEY_AD_ID = "adId";
    String KEY_OBJECT = "object";
    String KEY_VIEW2 = "view2";
    String KEY_VIEW = "view";
    String KEY_EXTRA = "extra";
    String KEY_STRING = "string";
    String KEY_INT = "int";
}
