/*
 * Holder for two result lists, both starting empty, and a success flag that defaults to false.
 */
package com.pelvavik.plugin;

import java.util.ArrayList;
import java.util.List;

public class ResultLists {
    public List first = new ArrayList();
    public List second = new ArrayList();
    public boolean success;
}
