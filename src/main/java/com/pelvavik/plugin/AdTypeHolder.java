package com.pelvavik.plugin;

/**
 * Read and write access to an ad's integer type slot (its number in a delivered list); no range is
 * enforced by this interface.
 */
public interface AdTypeHolder {
    void setType(int type);

    int getType();
}
