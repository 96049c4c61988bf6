// Stand-in for the dictionary loader of the Chinese script converter that the app imports under this
// package, which no registry here serves. The conversion itself is opencc4j's ZhConverterUtil, which
// reads its dictionaries on first use: load() does that first use on a worker thread, then runs the
// callback there; release() forgets it, so the next load() reads them again.
package lang.convert.chinese.dict.loader;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

public final class DictLoader {
    private static volatile boolean sLoaded;

    public static boolean isLoaded() {
        return sLoaded;
    }

    public static void load(Runnable callback) {
        new Thread(() -> {
            if (!sLoaded) {
                ZhConverterUtil.toTraditional("简");
                ZhConverterUtil.toSimple("繁");
                sLoaded = true;
            }
            if (callback != null) {
                callback.run();
            }
        }, "dict-loader").start();
    }

    public static void release() {
        sLoaded = false;
    }
}
