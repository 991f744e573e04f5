/*
 * Static list of four personalization-setting classes. It is filled once when the class loads, is
 * raw-typed and is marked deprecated.
 */
package com.pelvavik.plugin;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AdClassRegistry {

    public static List adClasses;

    static {
        adClasses = new ArrayList();
        adClasses.add(PersonalizedAdsSetting.class);
        adClasses.add(PersonalAdsConfigurer.class);
        adClasses.add(BaiduPersonalAdsSetting.class);
        adClasses.add(SigmobPersonalizationSetter.class);
    }
}
