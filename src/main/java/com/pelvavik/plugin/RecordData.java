/*
 * Plain holder for a name, a raw list of values and a count. Nothing here ties count to the list
 * size.
 */
package com.pelvavik.plugin;

import java.util.List;

public class RecordData {
    public String name;
    public List values;
    public int count;
}
