/*
 * Wraps Android SharedPreferences in static helpers addressed by file name and key. Each call
 * takes the Context from AdDisplayRule.instance and returns the default, or does nothing, when
 * that Context, the key or the file name is missing. Integer, String, Float, Long and Boolean use
 * the native typed calls; any other value is stored as a Gson JSON string and parsed back with a
 * type taken from the default value. putValue writes with apply on the caller's thread, while
 * putValueAsync and clearPreferences queue commit calls on one lazily created background thread,
 * which runs them in submission order. The class also holds a reflective size estimator, a lookup
 * of implementation classes by naming convention, and a main-thread poster tagged by hash code.
 */
package com.store.multi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class PrefsHelper {
    /**
     * One shared instance serves the JSON reads and writes here and the collection sizing in
     * estimateFieldSize; a Gson instance may be used from several threads.
     */
    public static final Gson gson = new Gson();


    /**
     * 在后台线程中清除指定 SP 文件中的所有 key-value
     */
    public static void clearPreferences(String fileName) {
        // The commit blocks only the executor thread. Because putValueAsync uses the same single
        // thread, a clear queued after async writes runs after them.
        getExecutor().execute(() -> {
            // The context is looked up when the task runs, not when it is queued; if it is null at
            // that point, nothing is cleared.
            Context appContext = AdDisplayRule.instance.getContext();
            if (appContext != null && !TextUtils.isEmpty(fileName)) {
                getPrefs(appContext, fileName).edit().clear().commit();
            }
        });
    }

    /*
     * 从SP中读取值，读取不到时返回 defaultValue
     * 非基础类型（String、int、boolean、float、long 以外）以 json 形式解析
     */
    public static <V> V getValue(String fileName, String key, V defaultValue) {


            Context appContext = AdDisplayRule.instance.getContext();
            if (null == appContext || TextUtils.isEmpty(key) || TextUtils.isEmpty(fileName)) {
                return defaultValue;
            }
            SharedPreferences pref = getPrefs(appContext, fileName);

            Object value = null;
            // The branch depends on the runtime class of defaultValue, so defaultValue must be
            // non-null. If the stored entry has a different native type than the default, the
            // typed getter throws ClassCastException.
            if (defaultValue instanceof Integer) {
                value = pref.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof String) {
                value = pref.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Float) {
                value = pref.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                value = pref.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                value = pref.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Map) {
                // Collections go to helpers that rebuild the element type from the default's
                // generic superclass. The else branch uses getClass, which would lose the type
                // arguments.
                value = getMap(fileName, key, (Map<String, V>) defaultValue);
            } else if (defaultValue instanceof List) {
                value = getList(fileName, key, (List<V>) defaultValue);
            } else if (defaultValue instanceof Set) {
                value = getSet(fileName, key, (Set<V>) defaultValue);
            } else {
                // A missing key yields "", for which Gson returns null, so the return below falls
                // back to the default. Example: a Double written by putValue as "1.5" reads back
                // through getValue(file, key, 0d) as 1.5.
                String json = getPrefs(appContext, fileName).getString(key, "");
                value = gson.fromJson(json, defaultValue.getClass());
            }
            return null == value ? defaultValue : (V) value;
    }

    /**
     * 估算单个字段对象大小
     */
    private static int estimateFieldSize(Field field, Object obj) {
        // Returns rough byte counts: 4 for int and float, 8 for long and double, 1 for boolean and
        // byte, and 2 for char and short, boxed forms included. A String counts 40 plus 2 per
        // char, so "abc" gives 46; a Map, List or Set counts 40 plus 2 per char of its JSON, so an
        // empty list "[]" gives 44. A null value or any other type counts 0.
        if (field == null) {
            return 0;
        }
        field.setAccessible(true);
        Class<?> type = field.getType();
        Object fieldValue = null;
        try {
            fieldValue = field.get(obj);
            if (fieldValue == null) {
                return 0;
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // If the read above failed, fieldValue is still null, so a primitive still gets its size
        // and a String counts 40.
        if (type == Integer.class || type == int.class || type == Float.class || type == float.class) {
            return 4;
        } else if (type == Long.class || type == long.class || type == Double.class || type == double.class) {
            return 8;
        } else if (type == Boolean.class || type == boolean.class || type == Byte.class || type == byte.class) {
            return 1;
        } else if (type == Character.class || type == char.class || type == Short.class || type == short.class) {
            return 2;
        } else if (type == String.class) {
            String str = (String) fieldValue;
            return str == null ? 40 : 40 + str.length() * 2;
        } else if (Map.class.isAssignableFrom(type) || List.class.isAssignableFrom(type) || Set.class.isAssignableFrom(type)) {
            Object collection = fieldValue;
            return 40 + gson.toJson(collection).length() * 2;
        }
        return 0;
    }

    /**
     * volatile so that the double-checked lock in getExecutor publishes a fully built executor to
     * other threads.
     */
    private static volatile ExecutorService executor;

    /**
     * Creates the executor on first use under the class lock. Since it has a single thread, queued
     * writes and clears run one at a time, in order.
     */
    static ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (PrefsHelper.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Runnable wrapper = new Runnable() {
                                @Override
                                public void run() {
                                    // The priority is set from inside the new thread because
                                    // Process.setThreadPriority without a thread id applies to the
                                    // calling thread.
                                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                                    r.run();
                                }
                            };
                            return new Thread(wrapper);
                        }
                    });
                }
            }
        }
        return executor;
    }

    /*
     * 从SP中读取 Map，泛型类型取自 defaultValue 的泛型父类，读取不到时返回 defaultValue
     */
    public static <V> Map<String, V> getMap(String fileName, String key, Map<String, V> defaultValue) {

            Context appContext = AdDisplayRule.instance.getContext();


            if (null == appContext || TextUtils.isEmpty(key) || TextUtils.isEmpty(fileName)) {
                return defaultValue;
            }

            String json = getPrefs(appContext, fileName).getString(key, "");
            // getGenericSuperclass requires the default to be an instance of a subclass with
            // concrete type arguments. For example, new HashMap<String, Integer>() {} gives
            // HashMap<String, Integer>, while a plain new HashMap<>() gives AbstractMap<K, V> and
            // leaves Gson without concrete element types.
            Map<String, V> map = gson.fromJson(json, defaultValue.getClass().getGenericSuperclass());
            return null == map ? defaultValue : map;
    }

    public static <K> List<K> getList(String fileName, String key, List<K> defaultValue) {

            Context appContext = AdDisplayRule.instance.getContext();

            if (null == appContext || TextUtils.isEmpty(key) || TextUtils.isEmpty(fileName)) {
                return defaultValue;
            }
            String json = getPrefs(appContext, fileName).getString(key, "");
            // Same rule as getMap: passing new ArrayList<Integer>() {} makes the generic
            // superclass ArrayList<Integer>. A missing key gives "" and therefore the default.
            List<K> list = gson.fromJson(json, defaultValue.getClass().getGenericSuperclass());
            return null == list ? defaultValue : list;
    }

    /**
     * obj must be non-null. The estimate starts from a 12-byte header and adds every declared
     * field of each class up the chain, stopping before Object; static fields are counted too,
     * since getDeclaredFields returns them. Example: a class holding an int and the String "hi"
     * gives 12 + 4 + 44 = 60.
     */
    public static int estimateSize(Object obj) {
        Class<?> objClass = obj.getClass();
        int baseObjectSize = 12;
        int size = baseObjectSize;
        for (Class<?> currClazz = objClass; currClazz != Object.class; currClazz = currClazz.getSuperclass()) {
            Field[] declaredFields = currClazz.getDeclaredFields();
            for (Field field : declaredFields) {
                size += estimateFieldSize(field, obj);
            }
        }
        return size;
    }

    public static <K> Set<K> getSet(String fileName, String key, Set<K> defaultValue) {
        Context appContext = AdDisplayRule.instance.getContext();

        if (null == appContext || TextUtils.isEmpty(key) || TextUtils.isEmpty(fileName)) {
            return defaultValue;
        }

        String json = getPrefs(appContext, fileName).getString(key, "");

        // Same generic-superclass rule as getMap, for example new HashSet<String>() {}.
        Set<K> set = gson.fromJson(json, defaultValue.getClass().getGenericSuperclass());
        return null == set ? defaultValue : set;
    }

    private static SharedPreferences getPrefs(Context appContext, String fileName) {
        // MODE_PRIVATE keeps the file readable only by the calling app.
        return appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /*
     * 获取接口的实现类：在接口所在包中查找名为“接口名（去掉点号）+Imp”的类，找不到时返回 null
     */
    public static <C> Class<C> getImplClass(Class<C> clazz) {
        Class implClazz = null;

        String pkName = clazz.getPackage().getName();
        String claName = clazz.getCanonicalName();//接口名
        String simpName = claName;//不带包名的类名
        if (!pkName.isEmpty()) {
            simpName = claName.substring(pkName.length() + 1);
        }
        // Example: for a nested type com.a.Outer.Inner, the part after the package is
        // "Outer.Inner". Dropping the dots and adding the suffix gives "OuterInnerImp", so
        // "com.a.OuterInnerImp" is loaded.
        String className = simpName.replace(".", "") + "Imp";

        try {
            className = pkName.isEmpty() ? className : pkName + "." + className;

            try {
                // Passing true runs the found class's static initializer; any failure prints a
                // trace and leaves the result null.
                implClazz = Class.forName(className, true, clazz.getClassLoader());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return implClazz;
    }

    /**
     * Created when PrefsHelper loads and bound to the main looper, so every post runs its Runnable
     * on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Pairs with post, which stores r.hashCode() in what. Any other pending Runnable with the same
     * hash code also counts, and the result is false once r has run.
     */
    public static boolean hasPending(Runnable r) {
        return mainHandler.hasMessages(r.hashCode());
    }

    /**
     * Only primitive classes and String qualify; boxed types such as Integer.class return false.
     */
    public static boolean isSimpleType(Class<?> clazz) {
        //判断class 是否是基础类
        return clazz.isPrimitive()
                || clazz == String.class;
    }


    public static void post(Runnable r) {
        // obtain with a Runnable sets it as the message callback, so the handler runs r instead of
        // handleMessage.
        Message msg = Message.obtain(mainHandler, r);
        msg.what = r.hashCode();
        mainHandler.sendMessage(msg);
    }

    /*
     * 添加key-value，非基础类型以 json 形式保存
     */
    public static <T> void putValue(String fileName, String key, T t) {
        Context appContext = AdDisplayRule.instance.getContext();

        // A null value returns without writing, so this method cannot remove a key.
        if (null == appContext || null == t ||
                TextUtils.isEmpty(key) || TextUtils.isEmpty(fileName)) {
            return;
        }
        SharedPreferences pref = getPrefs(appContext, fileName);

        // apply updates the in-memory values at once and writes to disk asynchronously. Types
        // outside the five native ones, such as a Double, a List or a bean, become JSON strings.
        if (t instanceof Integer) {
            pref.edit().putInt(key, (Integer) t).apply();
        } else if (t instanceof String) {
            pref.edit().putString(key, (String) t).apply();
        } else if (t instanceof Float) {
            pref.edit().putFloat(key, (Float) t).apply();
        } else if (t instanceof Long) {
            pref.edit().putLong(key, (Long) t).apply();
        } else if (t instanceof Boolean) {
            pref.edit().putBoolean(key, (Boolean) t).apply();
        } else {
            pref.edit().putString(key, gson.toJson(t)).apply();
        }
    }

    public static void putValueAsync(String fileName, String key, Object value) {
        // The context, key and value are checked on the caller's thread and captured. The value is
        // encoded only when the task runs, so any change made to a mutable value before then is
        // what gets stored.
        Context appContext = AdDisplayRule.instance.getContext();
        if (null == appContext || null == value ||
                TextUtils.isEmpty(key) || TextUtils.isEmpty(fileName)) {
            return;
        }

        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences pref = getPrefs(appContext, fileName);

                if (value instanceof Integer) {
                    pref.edit().putInt(key, (Integer) value).commit();
                } else if (value instanceof String) {
                    pref.edit().putString(key, (String) value).commit();
                } else if (value instanceof Float) {
                    pref.edit().putFloat(key, (Float) value).commit();
                } else if (value instanceof Long) {
                    pref.edit().putLong(key, (Long) value).commit();
                } else if (value instanceof Boolean) {
                    pref.edit().putBoolean(key, (Boolean) value).commit();
                } else {
                    pref.edit().putString(key, gson.toJson(value)).commit();
                }
            }
        });
    }

}
