// Stand-in for android-startup's StartupProvider (io.github.idisfkj:android-startup), which no registry
// here serves. Declared in the manifest, it is created before Application.onCreate and runs the tasks
// its <meta-data> names (value "android.startup"), configured by the StartupProviderConfig class named
// with value "android.startup.provider.config"; the main thread waits as StartupManager.await() says.
package com.rousetime.android_startup.provider;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.rousetime.android_startup.AndroidStartup;
import com.rousetime.android_startup.StartupManager;
import com.rousetime.android_startup.model.StartupConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class StartupProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        Context context = getContext();
        Bundle metaData;
        try {
            metaData = context.getPackageManager()
                    .getProviderInfo(new ComponentName(context, getClass()), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        List<AndroidStartup<?>> startups = new ArrayList<>();
        StartupConfig config = null;
        if (metaData != null) {
            for (String key : new TreeSet<>(metaData.keySet())) {
                Object value = metaData.get(key);
                if ("android.startup".equals(value)) {
                    startups.add(StartupManager.newInstance(key));
                } else if ("android.startup.provider.config".equals(value)) {
                    config = ((StartupProviderConfig) StartupManager.newInstance(key)).getConfig();
                }
            }
        }
        new StartupManager(context, startups, config).start().await();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public String getType(Uri uri) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }
}
