package com.evveza.adreader.service.api.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evveza.adreader.bean.book.BookDetail;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import stub.server.ContentServer;

/** ApiEngine, called as the app's *Api classes call it, against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiEngineTest {
    private ContentServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = ContentServer.start(0);
        System.setProperty("evveza.server", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty("evveza.server");
        server.stop();
    }

    private static Map<String, String> form(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** Async post; completes with the response, or with "failure code" on failure. */
    private static Object post(Context context, String url, Map<String, String> params) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        ApiEngine.postFormASync(context, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                result.complete(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                result.complete("failure " + code);
            }
        }, null, true);
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void bookDetailAndChapterTextReachTheListenerParsed() throws Exception {
        ApiResponse detail = (ApiResponse) post(context, "https://hw-goway.example/goway/goread/app/shelf/getBookDetail", form("bookId", "101"));
        assertEquals(0, detail.getCode());
        BookDetail book = AppHelper.convertToClass(detail.getData(), BookDetail.class);
        assertEquals("The Lantern Road", book.getBookName());
        assertEquals("Mara Quill", book.getAuthor());

        ApiResponse chapter = ApiEngine.postFormSync(context, "https://hw-dl.example/userCenter/v310/downloadChapter",
                form("bookId", "104", "chapterId", "2"), null, true);
        ChapterInfo info = AppHelper.convertToClass(chapter.getData(), ChapterInfo.class);
        String text = new String(ApiEngine.getSyncBytes(context, info.getContentUrl(), null, true), StandardCharsets.UTF_8);
        assertTrue(text, text.startsWith("Snow Owl\nA snow owl came each winter"));
    }

    @Test
    public void serverErrorsGoToTheirPaths() throws Exception {
        ApiResponse missing = (ApiResponse) post(context, "https://hw-goway.example/goway/goread/app/shelf/getBookDetail", form("bookId", "999"));
        assertTrue(missing.getCode() != 0);
        assertNull(missing.getData());
        assertEquals("failure 404", post(context, "https://hw-goway.example/no/such/endpoint", form()));
        assertNull(ApiEngine.postFormSync(context, "https://hw-goway.example/no/such/endpoint", form(), null, true));
    }
}
