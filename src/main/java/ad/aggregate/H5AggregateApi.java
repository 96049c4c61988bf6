/*
 * Requests an H5 aggregate link for a splash slot by posting a signed JSON body to the aggregate
 * endpoint and passing the first parsed item to a full-screen load listener. loadSplash drives the
 * whole flow. It builds bid params, then has createAd build the request (which signs itself in its
 * constructor) and buildExtras supply the headers. AdLoader.postList then posts the body and
 * reports through a callback, using AggregateResult, AggregateAd and AdxRequestExt as the types it
 * is given. isEnabled reports false for this source.
 */
package ad.aggregate;

import android.content.Context;

import app.ad.adapter.AdRequestBase;
import ad.aggregate.request.AggregateRequestParams;
import ad.aggregate.response.AggregateAd;
import ad.aggregate.response.AggregateResult;
import app.ads.adx.ext.AdxRequestExt;
import ad.bidding.core.BidParams;
import app.ad.fullscreen.FullScreenAdLoadListener;
import app.ad.http.AdLoader;
import ads.core.AdSlot;
import app.ad.util.AdJsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class H5AggregateApi extends AdRequestBase<AggregateRequestParams> {

	public H5AggregateApi(String cp) {
		super(cp);
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public String getSlotKey() {
		return "https://ecom.pangolin-sdk-toutiao.com";
	}

	@Override
	public String getSlotKeyForTest() {
		return "https://ecom.pangolin-sdk-toutiao.com";
	}

	@Override
	public AggregateRequestParams createAd(AdSlot apiSlot, BidParams bridgeSlot) {
		return new AggregateRequestParams(apiSlot, bridgeSlot);
	}

	@Override
	public Map<String, String> buildExtras(AdSlot apiSlot, BidParams bridgeSlot) {
		Map<String, String> headers = new HashMap<>();
		// The body sent in loadSplash is the JSON string from AdJsonBuilder.toJson, so this header
		// has to stay in step with that encoding.
		headers.put("Content-Type", "application/json");
		return headers;
	}

	@Override
	public void loadSplash(Context context, AdSlot adSlot, @NotNull final FullScreenAdLoadListener h5AdxListener) {
		// The bid params are built first because both createAd and buildExtras take them along
		// with the slot.
		BidParams bridgeSlot = buildAdExtra(7).build();
		AggregateRequestParams params = createAd(adSlot, bridgeSlot);
		Map<String, String> headers = buildExtras(adSlot, bridgeSlot);
		// Serialization happens after construction, so timestamp, req_id, data and sign are
		// already filled and match each other.
		String body = AdJsonBuilder.toJson(params);
		// The endpoint is the environment's base key plus the fixed "/aggregate/h5" path.
		String url = getKeyForEnv() + "/aggregate/h5";
		AdLoader.postList(
				context, url, headers, AdLoader.jsonBody(body), AggregateResult.class, AggregateAd.class, AdxRequestExt.class,
				params.getRequestId(), adSlot, bridgeSlot, new AdLoader.ResponseCallback<AdxRequestExt, AggregateResult>() {
					@Override
					public void onSuccess(List<AdxRequestExt> products) {
						// Only the first item reaches the listener, and any further items are
						// dropped.
						h5AdxListener.onLoaded(products.get(0));
					}

					@Override
					public void onFailure(AggregateResult responseParser, int code, String message) {
						// The failure code and message are forwarded unchanged, and the parser
						// object is not passed on.
						h5AdxListener.onError(code, message);
					}

				});

	}
}
