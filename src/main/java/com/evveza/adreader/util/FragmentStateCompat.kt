/*
 * Only on API 28 and 29, it tests whether a Bundle's class loader can load androidx
 * FragmentManagerState. If it cannot, it replaces that loader in place with the given context's
 * loader. A null bundle or any other API level returns at once.
 */
package com.evveza.adreader.util

import android.content.Context
import android.os.Build
import android.os.Bundle

/**
 * Fragment 状态兼容工具类
 * 在 Android 9、10 上修正 Bundle 的 ClassLoader
 */
class FragmentStateCompat {
    
    companion object {
        
        /**
         * 修复 ClassLoader 问题
         */
        @JvmStatic
        fun fixBundleClassLoader(context: Context, bundle: Bundle?) {
            if (bundle == null || !isAffectedSdkVersion()) return
            
            try {
                val classLoader = bundle.classLoader
                // 当前 ClassLoader 无法加载该类时，改用应用的 ClassLoader
                classLoader.loadClass("androidx.fragment.app.FragmentManagerState")
            } catch (e: ClassNotFoundException) {
                // Only ClassNotFoundException triggers the swap; the bundle itself is changed, so
                // later reads from it use the new loader.
                bundle.classLoader = context.classLoader
                e.printStackTrace()
            }
        }
        
        /**
         * 判断是否为受影响的 SDK 版本
         */
        private fun isAffectedSdkVersion(): Boolean {
            val sdkVersion = Build.VERSION.SDK_INT
            // API 28 and 29 are Android 9 and 10, the versions named in the class comment.
            return sdkVersion == 29 || sdkVersion == 28
        }
    }
}
