package com.evveza.adreader.service.api.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.util.EncryptUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Jobs 55-57: every content request is signed with the app's params, its user/device digest and a signature slot. */
@RunWith(RobolectricTestRunner.class)
public class ActionUrlTest {
    @Test
    public void contentUrlsCarryTheSigningParams() {
        Context context = RuntimeEnvironment.getApplication();
        Uri url = Uri.parse(ActionUrl.getUrl(context, 8, new HashMap<>()));
        assertEquals("/goway/goinfra/app/pkg/checkAppUpdate", url.getPath());
        assertEquals("9", url.getQueryParameter("platId"));
        assertEquals(context.getPackageName(), url.getQueryParameter("appId"));
        assertEquals(EncryptUtil.encryptMD5ToString(AppHelper.getDeviceId(context) + SettingsStore.getUserId()), url.getQueryParameter("_s"));
        assertTrue(url.getQueryParameterNames().containsAll(java.util.Arrays.asList("time", "verCode", "channelId", "_p")));
    }
}
