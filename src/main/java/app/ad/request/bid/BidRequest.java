/*
 * Builds the top-level bid request body that Gson serializes under the annotated names. The
 * constructor fills one impression with empty native and video parts and tags it with the slot's
 * place id. It adds app info keyed by the slot's app id and a freshly read device section.
 * getRequestId exposes the generated id so callers can send it alongside the body.
 */
package app.ad.request.bid;

import com.google.gson.annotations.SerializedName;

import app.ad.sdk.core.request.BaseAdRequest;
import ad.bidding.core.BidParams;
import app.ad.request.bid.app.AppInfo;
import app.ad.request.bid.device.DeviceInfo;
import app.ad.openrtb.imp.Dimensions;
import app.ad.openrtb.imp.Imp;
import app.ad.openrtb.imp.ImpExt;
import app.ad.openrtb.imp.VideoDuration;
import ads.core.AdSlot;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public class BidRequest extends BaseAdRequest {

    @SerializedName("id")
    public String requestId = UUID.randomUUID().toString().replace("-", "");

    @SerializedName("imp")
    public Imp impression;

    @SerializedName("app")
    public AppInfo app;

    @SerializedName("device")
    public DeviceInfo device;

    public BidRequest(@NotNull AdSlot slot, @NotNull BidParams params) {
        super(slot, params);
        Imp impression = new Imp();
        impression.nativeAd = new Dimensions();
        impression.video = new VideoDuration();

        ImpExt ext = new ImpExt();
        // The slot's placeId travels as the impression's stagId extension.
        ext.stagId = slot.placeId;
        impression.ext = ext;

        this.impression = impression;

        AppInfo info = new AppInfo();
        // Only the app id comes from the slot; the other app fields are read from the app context
        // by AppInfo itself.
        info.id = slot.appId;
        app = info;

        device = new DeviceInfo();
    }

    @Override
    public String getRequestId() {
        return requestId;
    }
}
