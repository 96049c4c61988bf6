/*
 * Holds the product payload that AggregateRequestParams serializes into its data string; only
 * materialId is set there. The constructor attaches a DeviceInfo filled from the device identifier
 * utilities. DeviceInfo pairs each identifier it reads with an MD5 of that identifier's uppercase
 * form. Its idfv, idfa and idfaMd5 fields are left null, and os is fixed to "android".
 */
package ad.aggregate.request.product;

import com.google.gson.annotations.SerializedName;

import app.ad.util.DeviceIdUtil;
import app.ad.util.DeviceIdUtil2;

public class ProductRequestInfo {
	@SerializedName("material_id")
	public String materialId;

	@SerializedName("product_url")
	public String productUrl;

	@SerializedName("external_info")
	public String externalInfo;


	@SerializedName("device")
	public DeviceInfo device;

	public ProductRequestInfo() {
		// device is set on every construction, so serialized data always carries a device object.
		this.device = new DeviceInfo();
	}

	public static class DeviceInfo {
		@SerializedName("os")
		public String os = "android";

		@SerializedName("imei")
		public String imei;
		@SerializedName("imei_md5")
		public String imeiMd5;

		@SerializedName("oaid")
		public String oaid;
		@SerializedName("oaid_md5")
		public String oaidMd5;

		@SerializedName("android_id")
		public String androidId;
		@SerializedName("android_id_md5")
		public String androidIdMd5;

		@SerializedName("idfv")
		public String idfv;

		@SerializedName("idfa")
		public String idfa;
		@SerializedName("idfa_md5")
		public String idfaMd5;



		public DeviceInfo() {
			this.imei = DeviceIdUtil.getImei();
			// Each raw value is read before it is hashed and is uppercased first, so "abc" is
			// hashed as "ABC". The same order applies to oaid and androidId below.
			this.imeiMd5 = DeviceIdUtil2.md5(imei.toUpperCase());
			this.oaid = DeviceIdUtil.getOaid();
			this.oaidMd5 = DeviceIdUtil2.md5(oaid.toUpperCase());
			this.androidId = DeviceIdUtil.getAndroidId();
			this.androidIdMd5 = DeviceIdUtil2.md5(androidId.toUpperCase());
		}
	}
}
