/*
 * Records which chapter IDs of a book a user has cached in a text file named "userId-bookId.txt",
 * under "/.yyreader/cache/chapter/" in the app's external files directory. saveChapterAsync hands
 * a ChapterSaveTask to the shared background pool at MEDIUM priority. The task calls readChapter,
 * returns if the ID is already listed, and otherwise creates the folder and file if needed and
 * appends the ID followed by "-". readChapter returns the whole file as one string, such as
 * "12-15-", or an empty string if there is no file.
 */
package com.evveza.adreader.util

import android.content.Context
import android.os.Environment
import com.evveza.common.executor.DefaultExecutorSupplier
import com.evveza.common.executor.Priority
import com.evveza.common.executor.PriorityRunnable
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.util.concurrent.ThreadPoolExecutor

object ChapterCache {
    // 保存章节
    fun saveChapterAsync(context: Context, userId: String, bookId: String, chapterId: String) {
        val forBackgroundTasks: ThreadPoolExecutor =
            DefaultExecutorSupplier.getInstance().forBackgroundTasks()
        val priority = Priority.MEDIUM
        forBackgroundTasks.submit(ChapterSaveTask(context, userId, bookId, chapterId, priority))
    }
    fun readChapter(
        context: Context,
        userId: String,
        bookId: String
    ): String {
        // 文件保存地址
        val filePath: String = context.getExternalFilesDir(null).toString() + "/.yyreader/cache/chapter/";
        // Must match the path and name built in ChapterSaveTask, or saving and reading use
        // different files.
        val file = File(filePath, "$userId-$bookId.txt")
        val content = StringBuilder()
        if (file.exists()) { //判断文件是否存在
            try {
                val inputStream = FileInputStream(file)
                var inputReader: InputStreamReader? = null
                try {
                    inputReader = InputStreamReader(inputStream, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                val bufReader = BufferedReader(inputReader!!)
                var line = ""
                // readLine drops line endings, so the lines are joined with nothing between them;
                // the writer never writes newlines, so the file is a single line anyway.
                while ((bufReader.readLine()?.also { line = it }) != null) content.append(line)
                bufReader.close()
                inputStream.close()
            } catch (e: FileNotFoundException) {
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return content.toString()
    }
    private class ChapterSaveTask(
        private val context: Context,
        private val userId: String,
        private val bookId: String,
        private val chapterId: String,
        priority: Priority
    ) : PriorityRunnable(priority) {
        override fun run() {
            // 已缓存，直接返回
            val cacheContent: String =
                readChapter(context, userId, bookId)
            // The check compares whole IDs between the "-" separators.
            if (chapterId.isNotEmpty() &&
                cacheContent.split("-").contains(chapterId)
            ) {
                return
            }
            val state = Environment.getExternalStorageState()
            // If external storage is not mounted, the ID is not recorded, and the next save of the
            // same chapter tries again.
            if (state == Environment.MEDIA_MOUNTED) {
                val filePath: String =
                    context.getExternalFilesDir(null)
                        .toString() + "/.yyreader/cache/chapter/"
                //判断文件是否存在
                val fileDir = File(filePath)
                if (!fileDir.exists()) { //如果不存在则创建路径
                    fileDir.mkdirs()
                }
                //在指定路径下创建文件
                val fileName: String = "$userId-$bookId.txt"
                val file = File(filePath, fileName)
                if (!file.exists()) { //判断文件是否存在
                    file.createNewFile()
                }
                // Concatenating path and name works here only because filePath ends with "/".
                writeTxtToFile(filePath, fileName)
            }
        }

        // 以追加方式写入章节 ID
        private fun writeTxtToFile(filePath: String, fileName: String) {
            var fw: FileWriter? = null
            try {
                // Append mode keeps earlier IDs, so saving 12 and then 15 leaves "12-15-".
                fw = FileWriter("$filePath$fileName", true)
                if (chapterId.isNotEmpty()) fw.write("$chapterId-")
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    fw?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
