package com.evveza.sea.ad.view.cache;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.common.encrypt.YYEncrypt;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.io.YYFileUtils;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.view.config.AdConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps ad configs in memory by site id and persists each one to an encrypted file. The map is a
 * plain HashMap, so concurrent callers need outside synchronization.
 */
public class AdConfigCache {

    private static final AdConfigCache instance = new AdConfigCache();

    public static AdConfigCache getInstance() {
        return instance;
    }

    Map<Integer, AdConfig> configMap = new HashMap<>();

    private AdConfigCache() {
    }

    /**
     * Site 1, or a site already held in memory, is stored in memory here; other sites go into the
     * map on their next getConfig read. The file is written on a background thread, so a read straight after may still see the
     * old file.
     */
    public void saveConfig(Context context, int siteId, AdConfig config) {
        if (siteId == 1 || configMap.containsKey(siteId)) {
            configMap.put(siteId, config);
        }
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(
                new PriorityRunnable(Priority.HIGH) {
                    @Override
                    public void run() {
                        // A failed encryption returns without touching the file, so the previous
                        // file stays in place.
                        String content = YYEncrypt.encryptAdConfig(context, Util.Gson.toJson(config));
                        if (content == null) return;
                        // Deletes before writing, so the new content replaces the old file instead
                        // of being added to it.
                        YYFileUtils.deleteFile(context, buildConfigPath(siteId));
                        File file = YYFileUtils.getFile(context, buildConfigPath(siteId));
                        if (file != null) {
                            YYFileUtils.writeStrFile(file, content);
                        }
                    }
                }
        );

    }

    /**
     * Warms the in-memory map with site 1 only.
     */
    public void loadConfig(Context context) {
        String content = readConfigFile(context, 1);
        if (!TextUtils.isEmpty(content)) {
            AdConfig config = Util.Gson.fromJson(content, AdConfig.class);
            if (config != null) {
                configMap.put(1, config);
            }
        }
    }

    /**
     * Memory is checked first. On a miss, a successful file read is cached; a missing or
     * unparseable file returns null and is not cached, so the file is read again on the next call.
     */
    public AdConfig getConfig(Context context, int siteId) {
        if (configMap.containsKey(siteId)) {
            return configMap.get(siteId);
        }
        String content = readConfigFile(context, siteId);
        if (!TextUtils.isEmpty(content)) {
            AdConfig config = Util.Gson.fromJson(content, AdConfig.class);
            if (config != null) {
                configMap.put(siteId, config);
                return config;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Removes only the file, not the in-memory entry, so getConfig keeps returning a config
     * already loaded into memory.
     */
    public void deleteConfig(Context context, int siteId) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(
                new PriorityRunnable(Priority.HIGH) {
                    @Override
                    public void run() {
                        YYFileUtils.deleteFile(context, buildConfigPath(siteId));
                    }
                }
        );

    }

    /**
     * For example, site 5 maps to ".yyreader/cache/config/site_5.yy".
     */
    private String buildConfigPath(int siteId) {
        return ".yyreader/cache/config/site_" + siteId + ".yy";
    }

    private String readConfigFile(Context context, int siteId) {
        File file = YYFileUtils.getFile(context, buildConfigPath(siteId));
        if (file == null) {
            return null;
        }
        String content = YYFileUtils.readFileContent(file);
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        return YYEncrypt.decryptAdConfig(context, content);
    }

}
