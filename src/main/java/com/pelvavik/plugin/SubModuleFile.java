package com.pelvavik.plugin;

import java.io.File;

/**
 * The sub-module file under files/<CACHE_DIR>, named by its md5; enabled and ready once it is
 * loaded, with the checker it brings.
 */
public class SubModuleFile extends CacheItem {
    public final PluginInitializer owner;
    public boolean enabled;
    public UrlChecker checker;

    public SubModuleFile(PluginInitializer owner) {
        this.owner = owner;
    }

    public UrlChecker getChecker() {
        return checker;
    }

    // Keeps only this file in the cache folder: older sub-module files are deleted.
    public void useCacheFile(File file) {
        File[] siblings = file.getParentFile() != null ? file.getParentFile().listFiles() : null;
        if (siblings != null) {
            for (File sibling : siblings) {
                if (!sibling.getName().equals(file.getName())) {
                    sibling.delete();
                }
            }
        }
    }
}
