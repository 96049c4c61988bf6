/*
 * Gson model of the aggregate endpoint's reply: a code, a message read from "desc", and a LinkData
 * under "data". LinkData carries an H5 page link plus two ShareInfo variants, full-screen and
 * seven-split-screen. Each variant has a deeplink, a zlink, a share command, a short URL and a QR
 * code. AggregateResult checks code and wraps result, and AggregateAd reads h5PageLink, deeplink
 * and zlink.
 */
package ad.aggregate.response;

import com.google.gson.annotations.SerializedName;

import ad.bidding.core.AdResponseModel;

public class AggregateResponse extends AdResponseModel {
	/**
	 * When the key is absent, the int stays 0, which AggregateResult treats as success.
	 */
	@SerializedName("code")
	public int code;

	/**
	 * The Java name differs from the JSON key "desc", so renaming the field does not change what
	 * is read.
	 */
	@SerializedName("desc")
	public String message;
	@SerializedName("data")
	public LinkData result;

	public static class LinkData {
		@SerializedName("h5_page_link")
		public String h5PageLink;

		@SerializedName("seven_split_screen")
		public ShareInfo sevenSplitScreen;

		@SerializedName("full_screen")
		public ShareInfo fullScreen;
	}

	public static class ShareInfo {
		@SerializedName("deeplink")
		public String deeplink;

		@SerializedName("zlink")
		public String zlink;

		@SerializedName("share_command")
		public String shareCommand;

		@SerializedName("short_url")
		public String shortUrl;

		@SerializedName("qrcode")
		public QrCode qrcode;
	}

	public static class QrCode {
		@SerializedName("width")
		public int width;
		@SerializedName("height")
		public int height;
		@SerializedName("url")
		public String url;
	}
}
