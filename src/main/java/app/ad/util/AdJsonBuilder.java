/*
 * Thin static wrappers that serialize to and parse from JSON through the shared Util.Gson
 * instance.
 */
package app.ad.util;

import com.evveza.common.util.Util;

import java.lang.reflect.Type;

public class AdJsonBuilder {

    public static <T> String toJson(T from) {
        return Util.Gson.toJson(from);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return Util.Gson.fromJson(json, typeOfT);
    }
}
