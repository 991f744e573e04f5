/*
 * Interface of string constants. Eighteen are built by StringDecoder.decode when the interface is
 * initialised: seventeen named by Greek letters, plus SIGMA. Six more are plain literal keys such
 * as "config", "ads" and "ext".
 */
package com.pelvavik.plugin;

public interface StringConstants2
{
    String ALPHA = StringDecoder.decode("");
    String BETA = StringDecoder.decode("");
    String GAMMA = StringDecoder.decode("");
    String DELTA = StringDecoder.decode("");
    String EPSILON = StringDecoder.decode("");
    String ZETA = StringDecoder.decode("");
    String ETA = StringDecoder.decode("");
    String THETA = StringDecoder.decode("");
    String IOTA = StringDecoder.decode("");
    String KAPPA = StringDecoder.decode("");
    String LAMBDA = StringDecoder.decode("");
    String MU = StringDecoder.decode("");
    String NU = StringDecoder.decode("");
    String XI = StringDecoder.decode("");
    String OMICRON = StringDecoder.decode("");
    String PI = StringDecoder.decode("");
    String RHO = StringDecoder.decode("");
    String SIGMA = createR();

    /**
     * Calls decode twice and returns only the second result.
     */
    static String createR()
    {
        StringDecoder.decode("");
        return StringDecoder.decode("");
    }

    String KEY_CONFIG = "config";
    String KEY_ADS = "ads";
    String KEY_EXTRA = "ext";
    String urlKey = "url";
    String summaryKey = "summary";
    String descriptionKey = "description";
}
