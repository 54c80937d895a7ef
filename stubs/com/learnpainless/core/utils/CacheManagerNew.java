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
        for (File dir : new File[]{CacheManager.jsonDir(context), new File(context.getCacheDir(), "json")}) {
            File[] files = dir.listFiles();
            if (files == null) continue;
            for (File file : files) {
                file.delete();
            }
        }
    }
}
