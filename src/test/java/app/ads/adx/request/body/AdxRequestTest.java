package app.ads.adx.request.body;

import static org.junit.Assert.assertEquals;

import com.evveza.adreader.util.config.DeviceInfoManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.bidding.core.BidParams;
import ads.core.AdSlot;

@RunWith(RobolectricTestRunner.class)
public class AdxRequestTest {

    @Test
    public void deviceOaidIsTheDevicesOaid() throws Exception {
        DeviceInfoManager.getInstance().fillDeviceIds(null, null, "oaid-1234", null);

        AdSlot slot = new AdSlot.Builder().build();
        BidParams params = new BidParams.BidParamsBuilder().setPlace(1).build();
        JSONObject device = new JSONObject(new AdxRequest(slot, params).toJson()).getJSONObject("device");

        assertEquals("oaid-1234", device.getString("oaid"));
    }
}
