package com.evveza.adreader.service.bdTts.util;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * The read-aloud engine's credentials, read once from the app's assets/auth.properties (appId,
 * appKey, secretKey, sn, extraParam). A key the file lacks is empty, and the engine refuses to
 * start without it.
 */
public class Auth {
    private static volatile Auth instance;
    private final Properties properties = new Properties();

    private Auth(Context context) {
        try (InputStream in = context.getAssets().open("auth.properties")) {
            properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Auth getInstance(Context context) {
        if (instance == null) {
            synchronized (Auth.class) {
                if (instance == null) {
                    instance = new Auth(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getAppId() {
        return properties.getProperty("appId", "");
    }

    public String getAppKey() {
        return properties.getProperty("appKey", "");
    }

    public String getApiKey() {
        return getAppKey();
    }

    public String getSecretKey() {
        return properties.getProperty("secretKey", "");
    }

    public String getSn() {
        return properties.getProperty("sn", "");
    }

    public String getExtraParam() {
        return properties.getProperty("extraParam");
    }
}
