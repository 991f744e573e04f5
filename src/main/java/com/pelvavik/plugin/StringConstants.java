package com.pelvavik.plugin;

public interface StringConstants {
    String constantA = StringDecoder.decode("");
    String constantB = StringDecoder.decode("");
    String constantC = StringDecoder.decode("");
    String constantD = StringDecoder.decode("");
    String constantE = StringDecoder.decode("");
    String constantF = StringDecoder.decode("");
    String constantG = StringDecoder.decode("");
    String constantH = StringDecoder.decode("");
    String constantI = StringDecoder.decode("");
    String constantJ = StringDecoder.decode("");
    String constantK = StringDecoder.decode("");
    String constantL = decodeConstantL();

    // 先解码一次并丢弃结果，再返回第二次解码的值
    static String decodeConstantL() {
        StringDecoder.decode("");
        return StringDecoder.decode("");
    }

    String constantM = StringDecoder.decode("");
    String constantN = StringDecoder.decode("");
    String constantO = StringDecoder.decode("");
    String constantP = StringDecoder.decode("");
    String constantQ = StringDecoder.decode("");

    String OPTIONAL_CLASS_NAME = "com.baidu.mobads.sdk.api.SplashInteractionListener";
    String splashAdClassName = "com.sigmob.windad.Splash.WindSplashAD";
    String splashLoadMethodName = "loadAd";
    String splashShowMethodName = "showAd";
}
