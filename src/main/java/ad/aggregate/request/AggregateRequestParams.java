/*
 * Builds the signed request body for the aggregate endpoint. The constructor fills every field,
 * and the sign is computed last from app_id, data, req_id and timestamp, so it has to follow their
 * assignment. The data field is a JSON string of a ProductRequestInfo, embedded as a string rather
 * than as a nested object.
 */
package ad.aggregate.request;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.YYUtils;

import ad.aggregate.request.product.ProductRequestInfo;
import ad.bidding.core.BidParams;
import app.ad.sdk.core.request.BaseAdRequest;
import ads.core.AdSlot;
import app.ad.util.AdJsonBuilder;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public class AggregateRequestParams extends BaseAdRequest {
	@SerializedName("timestamp")
	public long timestamp;
	@SerializedName("version")
	public String version;

	@SerializedName("sign_type")
	public String signType;

	@SerializedName("req_id")
	public String requestId;
	@SerializedName("app_id")
	public String appId;

	@SerializedName("data")
	public String data;
	@SerializedName("sign")
	public String sign;

	public AggregateRequestParams(@NotNull AdSlot apiSlot, @NotNull BidParams bridgeSlot) {
		super(apiSlot, bridgeSlot);
		// The timestamp is in seconds, not milliseconds: for example, 1700000000123 ms becomes
		// 1700000000.
		this.timestamp = System.currentTimeMillis() / 1000;
		this.version = "1";
		this.signType = "MD5";
		// Each request object gets a new random id, which getRequestId returns and loadSplash
		// passes to AdLoader.postList.
		this.requestId = UUID.randomUUID().toString().toLowerCase();

		ProductRequestInfo productRequestInfo = new ProductRequestInfo();
		productRequestInfo.materialId = apiSlot.materialId;
		this.appId = apiSlot.appId;
		// data is serialized once here, before signing, so the signed text matches the sent value
		// exactly. Changing productRequestInfo after this line would change neither data nor sign.
		this.data = AdJsonBuilder.toJson(productRequestInfo);
		// This must stay the last step, because computeSign reads appId, data, requestId and
		// timestamp as they are at this point.
		this.sign = computeSign();
	}

	@Override
	public String getRequestId() {
		return requestId;
	}

	/**
	 * 计算签名
	 */
	public String computeSign() {
		// Keys are joined in alphabetical order with the secret appended, e.g.
		// "app_id=a&data={...}&req_id=r&timestamp=1700000000" followed by the secret, then MD5
		// hashed.
		String elements = "app_id=" + appId + "&" +
				"data=" + data + "&" +
				"req_id=" + requestId + "&" +
				"timestamp=" + timestamp +
				"YOUR_SIGN_SECRET";
		// The version and sign_type fields are not part of the signed string.
		return YYUtils.md5(elements);
	}
}
