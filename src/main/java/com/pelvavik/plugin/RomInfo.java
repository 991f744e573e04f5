/*
 * Holds a ROM name and version as plain fields, both null until set, and prints them through
 * toString.
 */
package com.pelvavik.plugin;

public class RomInfo {
    /**
     * 名称
     */
    public String name;
    /**
     * 版本
     */
    public String version;

    @Override
    public String toString() {
        return "RomInfo{" +
                "name=" + name +
                ", version=" + version +
                '}';
    }
}
