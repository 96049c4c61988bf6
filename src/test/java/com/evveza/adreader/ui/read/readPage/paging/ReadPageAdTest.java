package com.evveza.adreader.ui.read.readPage.paging;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.util.AppHelper;
import com.evveza.data.AccountManager;
import com.evveza.data.AppState;
import com.evveza.data.conf.DeviceSettingsConf;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.manager.AdLoaderRegistry;
import com.evveza.sea.ad.manager.BaseAdManager;
import com.gallatec.multi.DataStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class ReadPageAdTest {
    private final Launcher host = new Launcher();
    private AdServer ads;

    @After
    public void tearDown() {
        host.stopServer();
        if (ads != null) ads.stop();
    }

    private ReadActivity open() throws Exception {
        host.startServer();
        ads = AdServer.start(0, System.getProperty("evveza.server"));
        System.setProperty("evveza.server", ads.base());
        host.createProviders();
        DataStore.instance.get(DeviceSettingsConf.class).setGdprCanRequestAd(true);
        AppState.instance.setRunningMode(1);
        AccountManager.instance.clearUserInfo();
        AdManager.AdDebugConfig.enabled = false;
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.start(host.launchIntent());
        host.run(Duration.ofSeconds(3));
        UserApi.instance().getUserVipInfo(host.top(), 0, null);
        until(AdManager::isFirstVip);
        AppHelper.openBookReader(host.top(), true, 101, 102, "shelf");
        host.run(Duration.ofSeconds(3));
        return (ReadActivity) host.top();
    }

    private void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            host.run(Duration.ofMillis(100));
        }
    }

    static String dump(View v, String ind) {
        StringBuilder b = new StringBuilder(ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + "\n");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(dump(((ViewGroup) v).getChildAt(i), ind + "  "));
        return b.toString();
    }

    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ReadActivity read = open();
        for (int i = 0; i < 40; i++) { if (i % 5 == 0) draw(read); Thread.sleep(100); host.run(Duration.ofMillis(300)); }
        ReadPageManager m = ((PageView) read.findViewById(R.id.read_view)).initReadPage(null, false, null, null);
        System.out.println("SITES 5=" + site(5) + " 15=" + site(15) + " 666=" + site(666) + " 1=" + site(1));
        Object h = ReflectionHelpers.getField(m.bannerAdController, "bannerHandle");
        System.out.println("DBG shown=" + ReflectionHelpers.getField(m, "hasShownReadMenu") + " act=" + ReflectionHelpers.getField(h, "activity") + " free=" + ReflectionHelpers.callInstanceMethod(m, "isAdFree") + " readMode=" + com.evveza.data.AppState.AppChannel.getReadMode() + " netAvail=" + AdManager.isNetworkAvailable() + " can=" + ReflectionHelpers.callInstanceMethod(h, "canShowAd") + " mgr=" + ReflectionHelpers.getField(h, "manager") + " flip=" + ReflectionHelpers.getField(m, "flipMode"));
        System.out.println("DBG2 w=" + read.findViewById(R.id.read_view).getWidth() + " anim=" + ReflectionHelpers.getField(read.findViewById(R.id.read_view), "animation") + " cur=" + m.getCurrentPage() + " ch=" + ReflectionHelpers.getField(m, "currChapter") + " sas=" + ReflectionHelpers.getField(m, "screenAdShown"));
        System.out.println("CFG " + new com.google.gson.Gson().toJson(ReflectionHelpers.getField(m, "chapterAdConfig")));
        System.out.println("interval " + m.adPageLayer.getAdContentHeight() + " vipfree " + ReflectionHelpers.callInstanceMethod(m, "isAdFreeOrVip"));
        System.out.println("curAdPages " + ReflectionHelpers.getField(m, "currAdPages") + " pageOffset " + ReflectionHelpers.getField(m, "pageOffset") + " list " + ((java.util.List) ReflectionHelpers.getField(m, "currPageList")).size());
        System.out.println(dump(read.findViewById(R.id.banner_root_container), "")); System.out.println(dump(read.findViewById(R.id.ad_container), ""));
        for (int i = 0; i < 8; i++) {
            ((PageView) read.findViewById(R.id.read_view)).startNextPage();
            for (int j = 0; j < 4; j++) { Thread.sleep(60); host.run(Duration.ofMillis(300)); } draw(read); host.run(Duration.ofMillis(300));
            PageInfo p = m.getCurrentPage();
            System.out.println(dump(read.findViewById(R.id.ad_container), "")); System.out.println("TURN " + i + " type=" + p.type + " idx=" + p.index + " ch=" + m.getCurrentChapterId() + " ads=" + ReflectionHelpers.getField(m, "currAdPages") + " off=" + ReflectionHelpers.getField(m, "pageOffset"));
        }
    }

    static void draw(android.app.Activity a) {
        View v = a.findViewById(R.id.read_view);
        v.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    static String site(int id) {
        BaseAdManager b = (BaseAdManager) AdLoaderRegistry.getInstance().getSite(id);
        return b == null ? "none" : String.valueOf(b.currentContent);
    }
}
