package com.pelvavik.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// The ad type code an AdFlags bit stands for.
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AdTypeCode {
    int value();
}
