package app.ad.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ad.base.AdHolder;
import app.ad.constant.ErrorCodes;
import app.reader.ad.factory.base.request.AdRequest;

@RunWith(RobolectricTestRunner.class)
public class AdFactoryTest {

    /** A local ad request for a site that has no local provider (only 5 and 15 have one) fails to its listener. */
    @Test
    public void aRequestForASiteWithoutProviderFails() {
        List<Integer> failures = new ArrayList<>();
        AdRequest request = new AdRequest("place", "app", 7, 600, 100);
        request.setLayout(301);

        AdFactory.requestAd(request, new AdLoadListener() {
            @Override
            public void onSuccess(AdHolder holder) {
                fail("a holder for site 7");
            }

            @Override
            public void onFailure(int code, String msg) {
                failures.add(code);
            }
        });

        assertEquals(Arrays.asList(ErrorCodes.ERROR_CODE_NO_MATERIAL), failures);
    }
}
