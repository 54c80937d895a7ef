// Stands in for the com.learnpainless.core library, which no registry serves. Written from this
// project's callers; only the members they call.
package com.learnpainless.core.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Keeps JSON files in the app's cache dir under cache_manager/, with the same Gson settings as
 * datasource.DataRepository. Its files are its own: the app writes a list here under the name it
 * also gives DataRepository, which keeps the whole answer under json/.
 */
public class CacheManager {
    private static final String TAG = "CacheManager";

    private final Context context;

    public CacheManager(Context context) {
        this.context = context;
    }

    /**
     * Null when the file is missing or can't be read.
     */
    public <T> T readJson(Type type, String fileName) {
        File file = new File(jsonDir(context), fileName);
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return gson().fromJson(reader, type);
        } catch (IOException e) {
            Log.e(TAG, "readJson: " + e);
            return null;
        }
    }

    public void writeJson(Object data, Type type, String fileName) {
        File dir = jsonDir(context);
        dir.mkdirs();
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(new File(dir, fileName)), StandardCharsets.UTF_8))) {
            gson().toJson(data, type, writer);
        } catch (IOException e) {
            Log.e(TAG, "writeJson: " + e);
        }
    }

    static File jsonDir(Context context) {
        return new File(context.getCacheDir(), "cache_manager");
    }

    private static Gson gson() {
        return new GsonBuilder().enableComplexMapKeySerialization().setPrettyPrinting().create();
    }
}
