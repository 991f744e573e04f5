package com.pelvavik.plugin;

/**
 * Stub side of the Huawei OAID interface; only its flag is read.
 */
public abstract class OaidServiceStub {
    public static int flag;
}
