package com.evveza.sea.ad.bidding;

import static org.junit.Assert.assertEquals;

import com.evveza.sea.ad.report.bid.BidReport;
import com.evveza.sea.ad.report.bid.BidResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BiddingManagerTest {

    static BidReport report(String identify, int factor, int returnInfo) {
        BidReport r = new BidReport();
        r.identify = identify;
        r.priceFactor = factor;
        r.returnInfo = returnInfo;
        r.samplingRatio = 100;
        return r;
    }

    @Test
    public void lossReportCarriesTheScaledWinPriceAndTheWinnerOnlyWhenConfigured() {
        BiddingManager.setBiddingReportConfig(Arrays.asList(report("gdt", 80, 1), report("ks", 50, 0)));

        BidResult shown = BiddingManager.getReportBean(500, "gdt", 1234, "csj", true);
        assertEquals(987, shown.price);
        assertEquals(80, shown.priceFactor);
        assertEquals("csj", shown.winAd);

        BidResult hidden = BiddingManager.getReportBean(300, "ks", 1000, "csj", true);
        assertEquals(500, hidden.price);
        assertEquals("", hidden.winAd);

        BidResult unconfigured = BiddingManager.getReportBean(500, "other", 1234, "csj", true);
        assertEquals(500, unconfigured.price);
        assertEquals(null, unconfigured.winAd);
    }
}
