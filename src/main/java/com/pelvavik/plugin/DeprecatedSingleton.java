/*
 * Lazily creates one shared instance.
 */
package com.pelvavik.plugin;

@Deprecated
public class DeprecatedSingleton {
    public static DeprecatedSingleton instance;

    /**
     * 双重检查锁定：实例不存在时创建实例并返回
     */
    public static DeprecatedSingleton getInstance() {
        // The unlocked check skips locking once the instance exists; the locked recheck stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (DeprecatedSingleton.class) {
                if (instance == null) {
                    instance = new DeprecatedSingleton();
                }
            }
        }
        return instance;
    }
}
