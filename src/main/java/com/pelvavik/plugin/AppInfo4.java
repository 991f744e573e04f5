/*
 * Plain mutable record of a path, a name and an int length.
 */
package com.pelvavik.plugin;

public class AppInfo4
{
    public String path;
    public String name;
    public int length;

    public AppInfo4()
    {
    }
}
