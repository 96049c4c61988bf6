/*
 * Request body for the ad info endpoint: the slot and bid parameters go to BaseAdRequest, and a
 * lowercase random UUID is serialized under the JSON key id.
 */
package app.ad.api.request;

import com.google.gson.annotations.SerializedName;

import ads.core.AdSlot;
import app.ad.sdk.core.request.BaseAdRequest;
import ad.bidding.core.BidParams;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * 广告信息请求模型
 */
public class AdInfoRequest extends BaseAdRequest {

    /**
     * 请求唯一 ID，自动生成
     */
    @SerializedName("id")
    public String requestId;

    public AdInfoRequest(@NotNull AdSlot apiSlot, @NotNull BidParams bridgeSlot) {
        super(apiSlot, bridgeSlot);
        this.requestId = UUID.randomUUID().toString().toLowerCase();
    }

    @Override
    public String getRequestId() {
        return requestId;
    }
}
