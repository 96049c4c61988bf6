/*
 * Measures and clears the book download cache. getDownloadCacheSize adds the size of the app's
 * external Downloads folder to the number that BookDao.processFiles returns when it is called with
 * false. clearDownloadCache empties that folder with a shell rm and calls processFiles with true.
 * It then clears the DLBookTask table and, when a download service exists, that service's task
 * list.
 */
package com.evveza.adreader.util

import android.content.Context
import android.os.Environment
import com.evveza.adreader.bistore.BookDao
import com.evveza.adreader.bistore.BookDatabase
import com.evveza.adreader.download.BookDownloadEngine
import com.evveza.adreader.model.DLBookTask
import com.evveza.common.io.FILE
import java.io.File

/**
 * 下载缓存管理工具类
 * 提供下载缓存的大小查询和清除功能
 */
class DownloadCacheUtil {
    
    companion object {
        
        /**
         * 清除下载缓存
         */
        @JvmStatic
        fun clearDownloadCache(context: Context) {
            // 1. 删除下载文件目录
            val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            // getExternalFilesDir returns null when external storage is unavailable, and the
            // folder step is then skipped.
            if (downloadDir != null) {
                val files = downloadDir.listFiles()
                if (!files.isNullOrEmpty()) {
                    // The trailing "*" targets the folder's entries, not the folder itself, which
                    // stays in place.
                    val downloadPathSuffix = "${downloadDir.absolutePath}${File.separator}*"
                    RootShell.execCommand("rm -rf $downloadPathSuffix", false)
                }
            }
            
            // 2. 清除相关缓存文件
            BookDao.processFiles(context, true)
            
            // 3. 清空下载任务表
            BookDatabase.getInstance(context).clearTable(DLBookTask::class.java.simpleName)
            
            // 4. 重置下载服务
            if (BookDownloadEngine.getInstance().service != null) {
                BookDownloadEngine.getInstance().service.clearTasks()
            }
        }
        
        /**
         * 获取下载缓存大小
         * @return 总字节数
         */
        @JvmStatic
        fun getDownloadCacheSize(context: Context): Long {
            var totalSize = 0L
            
            // 1. 获取下载文件目录大小
            val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            if (downloadDir != null) {
                // A null folder adds 0, so the total can come only from processFiles.
                totalSize += FILE.getFolderFileSize(downloadDir)
            }
            
            // 2. 获取相关缓存文件大小
            totalSize += BookDao.processFiles(context, false)
            
            return totalSize
        }
    }
}
