package app.ad.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ad.response2.AdResponse;
import ad.response2.AdResponseHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import stub.adserver.AdServer;
import stub.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class AdServerRouteTest {

    private AdServer server;
    private ContentServer content;

    @After
    public void tearDown() {
        server.stop();
        content.stop();
        System.clearProperty("evveza.server");
    }

    private AdResponseHandler fetch(String url) throws Exception {
        CompletableFuture<AdResponseHandler> result = new CompletableFuture<>();
        AdHttpClient.getInstance().get(null, url, Collections.emptyMap(), new AdHttpClient.Callback() {
            @Override
            public void onSuccess(ResponseBody response) {
                AdResponseHandler parser = new AdResponseHandler();
                parser.parse(response);
                result.complete(parser);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                result.completeExceptionally(new AssertionError(errorCode + " " + message));
            }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void adUrlsReachStandInParseAndRelayTheRest() throws Exception {
        content = ContentServer.start(0);
        server = AdServer.start(0, "http://127.0.0.1:" + content.getPort());
        System.setProperty("evveza.server", server.base());
        AdResponseHandler conf = fetch("http://conf-ads.example:7067/app/ad/conf/getApiAd");
        assertTrue(conf.isSuccess());
        List<AdResponse.AdData.AdContent> ads = conf.getList();
        assertEquals("Night Train Stories", ads.get(0).title);
        assertEquals(180, ads.get(0).price);
        assertTrue(ads.get(0).images.get(0).url.startsWith(server.base() + "/img/"));
        AdResponseHandler noFill = fetch("http://lemon-ads.example/getad/request/api");
        assertTrue(noFill.isSuccess());
        assertNull(noFill.getList());
        // Not an ad route: relayed to the content server, whose envelope reads as a success.
        assertTrue(fetch("https://api.reader.example/goway/goinfra/app/config/ads/getConfig").isSuccess());
    }
}
