/*
 * Mutable holder for one string with equality and hashing based on that string. The field is
 * volatile so a write from one thread is seen by others. Because the value can change, changing it
 * after using the holder as a hash key breaks later lookups.
 */
package com.pelvavik.plugin;

public class StringHolder {
    public volatile String value;

    @Override
    public int hashCode() {
        // Returns 0 for null, which is consistent with equals treating two null holders as equal.
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Identity check first; then two holders are equal when both values are null or the values
        // are equal.
        if (super.equals(obj)) {
            return true;
        }
        if (obj instanceof StringHolder) {
            if (this.value == null) {
                if (((StringHolder) obj).value != null) {
                    return false;
                }
                return true;
            }
            return this.value.equals(((StringHolder) obj).value);
        }
        return false;
    }

    public StringHolder() {
    }

    public StringHolder(String s) {
        this.value = s;
    }
}
