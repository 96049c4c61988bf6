/*
 * Builds one shared OkHttpClient with 5-second timeouts and two interceptors, then wraps it in a
 * Retrofit instance that parses JSON with Gson. createService turns API interfaces into callable
 * implementations backed by that client. The object also holds a timing and form-logging
 * interceptor and helpers that read a response body as text when it looks plain.
 */
package com.evveza.adreader.network

import com.evveza.common.http.HttpEngine
import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import okio.Buffer

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkManager {


    /**
     * The client is volatile so that the double-checked lock in createClient hands other threads a
     * fully built client.
     */
    @Volatile
    private var client: OkHttpClient? = null
    /**
     * It is built on the first call to getRetrofit and reused after that.
     */
    private var retrofit: Retrofit? = null

    /**
     * 获取OkHttpClient
     *
     */
    private fun createClient(): OkHttpClient {
        if (client == null) {
            synchronized(NetworkManager::class.java) {
                // The second check inside the lock means two threads that both pass the first
                // check still build only one client.
                if (client == null) {
                    // Interceptors run in the order they are added, so the Content-Type header is
                    // present before HttpEngine.SERVER_OVERRIDE sees the request.
                    client = OkHttpClient.Builder()
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(5, TimeUnit.SECONDS)
                        .writeTimeout(5, TimeUnit.SECONDS)
                        .addInterceptor(contentTypeInterceptor)
                        .addInterceptor(HttpEngine.SERVER_OVERRIDE)
                        .build()
                }
            }
        }
        return client!!
    }

    /**
     * 请求头拦截器
     */
    private val contentTypeInterceptor =
        Interceptor { chain ->
            val request =
                chain.request()
                    .newBuilder()
                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                    .build()
            // addHeader above appends to any existing Content-Type instead of replacing it, and
            // proceed sends the rebuilt request on.
            chain.proceed(request)
        }

    /**
     * 日志拦截器
     */
    private val loggingInterceptor =
        Interceptor { chain: Interceptor.Chain ->
            val builder = StringBuilder()
            // The start time is taken before proceed, so tookMs covers the whole downstream chain
            // and the network round trip.
            val startNs = System.nanoTime()
            val request = chain.request()
            builder.append("Sending Request")
                .append("\n")
                .append(request.method)
                .append("\n")
                .append(request.url)
            val requestBody = request.body
            // Only POST form bodies are expanded, as name=value pairs joined by &. For example,
            // fields a=1 and b=2 give ?a=1&b=2.
            if ("POST" == request.method && requestBody is FormBody) {
                builder.append("?")
                for (i in 0 until requestBody.size) {
                    builder.append(requestBody.name(i))
                        .append("=")
                        .append(requestBody.value(i))
                    if (i != requestBody.size - 1) {
                        builder.append("&")
                    }
                }
            }
            val response = chain.proceed(request)
            // Dividing nanoseconds by 1e6 gives milliseconds as a Double. For example, 2,500,000
            // ns becomes 2.5.
            val tookMs = (System.nanoTime() - startNs) / 1e6
            builder.append("\n")
                .append(request.headers)
                .append("Received response in ")
                .append(tookMs)
                .append("ms\n")
                .append("Response Code ")
                .append(
                    response.code
                )
            response
        }

    /**
     * Returns an empty string for a null body, binary content, a declared length of zero or any
     * read failure. Otherwise it decodes the body with its declared charset or UTF-8.
     */
    private fun readBodyString(f: ResponseBody?): String {
        var s = ""
        try {
            val source = f!!.source()
            // Requesting Long.MAX_VALUE buffers the entire body. Reading from a clone below leaves
            // the original buffer unconsumed for later readers.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer
            var charset: Charset? = StandardCharsets.UTF_8
            val contentType = f.contentType()
            if (contentType != null) {
                try {
                    // An unsupported charset keeps the UTF-8 default.
                    charset = contentType.charset(StandardCharsets.UTF_8)
                } catch (e: UnsupportedCharsetException) {
                }
            }
            if (!isPlainText(buffer)) {
                return s
            }
            if (f.contentLength() != 0L) {
                s = buffer.clone().readString(charset!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return s
    }

    /**
     * Retrofit is built lazily on first use and reused for every service.
     */
    private fun getRetrofit(): Retrofit {
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl("https://gateway.example")
                .client(createClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit!!
    }

    private fun isPlainText(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // At most the first 64 bytes are sampled, and at most 16 code points of them are
            // checked. For example, a 10-byte body is copied whole.
            val byteCount = if (buffer.size < 64L) buffer.size else 64L
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                // Control characters other than whitespace, such as a NUL byte, mark the body as
                // binary, while tabs and newlines pass.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false
        }
    }

    /**
     * 创建Service
     */
    fun <T> createService(clazz: Class<T>): T {
        // Each call returns a Retrofit proxy whose requests go through the shared client.
        return getRetrofit().create(clazz)
    }

    const val LOG_TAG: String = "REQUEST_LOG"
}
