package com.evveza.adreader.service.api.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.bistore.BookDao;
import com.evveza.adreader.service.api.BookApi;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** evveza.server stays on this machine (the stopped port refuses): cleared, a late request of the app would go to the code's own hosts. */
    @After
    public void tearDown() {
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

    /** As BookDetailPresenterImpl and ChapterApi (reader) call the server. */
    @Test
    public void bookDetailAndChapterTextThroughTheAppsApis() throws Exception {
        CompletableFuture<ApiResponse> detail = new CompletableFuture<>();
        BookApi.instance().getBookDetail(context, form("bookId", "101"), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                detail.complete(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                detail.completeExceptionally(new AssertionError(code + " " + msg));
            }
        });
        BookDetailFull book = AppHelper.convertToClass(detail.get(10, TimeUnit.SECONDS).getData(), BookDetailFull.class);
        assertEquals("The Lantern Road", book.getBook().getBookName());

        assertEquals(1, ChapterApi.instance().downloadChapter(context, 104, "Lanterns of the North", 106, true).code);
        String text = BookDao.getChapterContent(context, 104, 106).getContent();
        assertTrue(text, text.contains("A snow owl came each winter"));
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
