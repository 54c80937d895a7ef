// Stands in for the com.learnpainless.core library, which no registry serves. Written from this
// project's callers; only the members they call.
package com.learnpainless.core.utils;

import android.content.Context;

import java.io.File;

public final class CacheManagerNew {

    private CacheManagerNew() {
    }

    /**
     * Deletes every cached JSON file that CacheManager and DataRepository keep.
     */
    public static void clearAll(Context context) {
        File[] files = CacheManager.jsonDir(context).listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }
}
