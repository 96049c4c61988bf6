/*
 * Downloads a URL asynchronously with a shared OkHttpClient. The body is streamed into a file
 * named after the URL's last path segment, inside a subfolder of the app's external files
 * directory. Progress, success and failure are all reported to OnDownloadListener from OkHttp's
 * callback thread, not the main thread.
 */
package com.evveza.common.downloadkt

import android.content.Context
import android.os.Environment

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object DownloadUtil {

    private val mOkHttpClient: OkHttpClient = OkHttpClient()

    internal fun getNameFromUrl(url: String): String {
        // The name is everything after the last "/". For example, ".../files/book.apk" gives
        // "book.apk"; a URL with no "/" gives lastIndexOf -1 and so the whole string, and any
        // query string is kept.
        return url.substring(url.lastIndexOf("/") + 1)
    }

    /**
     * The result is null when external storage is not mounted. mkdirs returns false when the
     * folder already exists, and the path is returned either way.
     */
    internal fun isExistDir(context: Context, saveDir: String): String? {
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val downloadFile = File(context.getExternalFilesDir(null), saveDir)
            if (!downloadFile.mkdirs()) {
                downloadFile.createNewFile()
            }
            val savePath = downloadFile.absolutePath
            return savePath
        }
        return null
    }

    fun download(context: Context, downloadUrl: String,
                 destFileDir: String, listener: OnDownloadListener) {
            val request = Request.Builder().url(downloadUrl).build()
            mOkHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    listener.onDownloadFailed()
                }

                override fun onResponse(call: Call, response: Response) {
                    val buf = ByteArray(2048)
                    var len = 0
                    var fos: FileOutputStream? = null
                    val savePath = isExistDir(context, destFileDir)
                    var inputStream: InputStream? = null
                    try {
                        inputStream = response.body!!.byteStream()
                        // The stream is opened before the status check. A non-success code throws
                        // into the catch and is reported as onDownloadFailed.
                        if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                        val total = response.body!!.contentLength()
                        val file = File(savePath, getNameFromUrl(downloadUrl))
                        fos = FileOutputStream(file)
                        var sum: Long = 0
                        while (true) {
                            len = inputStream.read(buf)
                            // read returns -1 at end of stream, which ends the copy.
                            if (!(len != -1)) break
                            fos.write(buf, 0, len)
                            sum += len.toLong()
                            // Progress is a whole percent of contentLength. For example, 1,024 of
                            // 4,096 bytes gives 25.
                            val progress = (sum * 1.0f / total * 100).toInt()
                            listener.onDownloading(progress)
                        }
                        fos.flush()
                        listener.onDownloadSuccess(file)
                    } catch (e: Exception) {
                        listener.onDownloadFailed()
                    } finally {
                        try {
                            inputStream?.close()
                        } catch (e: IOException) {
                        }
                        try {
                            fos?.close()
                        } catch (e: IOException) {
                        }
                    }
                }
            })
    }


    /**
     * Callbacks run on OkHttp's worker thread; onDownloading may fire many times before exactly
     * one of success or failure.
     */
    interface OnDownloadListener {
        /**
         * 下载成功
         */
        fun onDownloadSuccess(saveFile: File)

        /**
         * 下载进度
         */
        fun onDownloading(progress: Int)

        /**
         * 下载失败
         */
        fun onDownloadFailed()
    }
}
