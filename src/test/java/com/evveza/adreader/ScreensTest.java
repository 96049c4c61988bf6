package com.evveza.adreader;

import static com.evveza.adreader.Launcher.find;
import static com.evveza.adreader.Launcher.reaches;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.teenager.TeenagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Issue 18: the screens the jobs show, opened from the start by finger taps (a touch at the view's
 * place on its window, so a covered control fails), each written to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    private MainActivity startAgreed() throws Exception {
        host.startServer();
        host.createProviders();
        host.start(host.launchIntent());
        host.run(Duration.ofSeconds(1));
        host.screenshot("privacy");
        host.agreePrivacy();
        host.await(() -> host.top() instanceof MainActivity);
        return (MainActivity) host.top();
    }

    @Test
    public void rankAndWelfareTabsShow() throws Exception {
        MainActivity main = startAgreed();
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_2));
        shows("rank", "Most read");
        host.tap(main.findViewById(R.id.main_tab_3));
        host.run(Duration.ofSeconds(2));
        host.screenshot("welfare");
    }

    /**
     * The store tab's modules, and the assembled channel's rank rows, whose tap opens the rank's
     * section list.
     */
    @Test
    public void storeModulesAndTheirPages() throws Exception {
        MainActivity main = startAgreed();
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_1));
        shows("store_top", "Most read", "The Quiet Ledger", "更多");
        androidx.recyclerview.widget.RecyclerView list = findList(main.getWindow().getDecorView());
        for (int i = 1; i <= 3; i++) {
            list.scrollBy(0, 1200);
            host.run(Duration.ofMillis(500));
            host.screenshot("store_" + i);
        }
        assertTrue(reaches(find(main.getWindow().getDecorView(), "排行榜")));
        host.tap(find(main.getWindow().getDecorView(), "Ranks"));
        host.await(() -> reaches(find(main.getWindow().getDecorView(), "Most\nread")));
        host.tap(shows("assembled_channel", "Most\nread", "Harbour Lights"));
        host.await(() -> host.top() instanceof com.evveza.adreader.ui.listlevelpage.AssembleLevelPageActivity);
        shows("assemble_level", "Harbour Lights", "Lanterns of the North");
    }

    private static androidx.recyclerview.widget.RecyclerView findList(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown()) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Waits until each text is on the screen, readable and not covered, and writes the
     * screenshot; the first one's view.
     */
    private View shows(String shot, String... texts) throws Exception {
        host.await(() -> java.util.Arrays.stream(texts).allMatch(text -> reaches(find(host.top().getWindow().getDecorView(), text))));
        host.run(Duration.ofMillis(600));
        host.screenshot(shot);
        return find(host.top().getWindow().getDecorView(), texts[0]);
    }

    /** Content taller than its scrolling view scrolls: a finger drag moves it. */
    private void assertScrolls(View scroller) {
        View content = scroller instanceof ViewGroup ? ((ViewGroup) scroller).getChildAt(0) : scroller;
        assertTrue(content + " does not scroll", content.canScrollVertically(1));
    }

    /** The settings and their pages (privacy, teen mode), from the Me tab's 设置 row. */
    @Test
    public void settingsPageAndItsPrivacyAndTeenModePages() throws Exception {
        MainActivity main = startAgreed();
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_4));
        host.closeTeenOffer();
        ((ViewGroup) main.findViewById(R.id.personal_scrollview_refreshLayout)).getChildAt(0).scrollBy(0, 3000);
        shows("personal_setting_row", "设置", "关于我们");
        host.tap(main.findViewById(R.id.person_cell_setting));
        shows("settings", "版本更新", "设置", "隐私政策");
        assertScrolls((View) host.top().findViewById(R.id.setting_recyclerview).getParent().getParent().getParent());
        host.tap(find(host.top().getWindow().getDecorView(), "隐私设置"));
        shows("privacy_manager", "存储权限", "日历权限", "去设置");
        host.top().finish();
        host.run(Duration.ofSeconds(1));
        host.tap(find(host.top().getWindow().getDecorView(), "青少年模式"));
        host.await(() -> host.top() instanceof TeenagerActivity);
        shows("teen", "青少年模式", "开启青少年模式");
    }

    /** The Me tab scrolled down: with a book read (its chapters cached) a finger on 清除缓存 asks, and 确定 clears. */
    @Test
    public void personalTabClearsTheCacheByATap() throws Exception {
        MainActivity main = startAgreed();
        host.closeSignIn();
        host.await(com.evveza.adreader.bistore.SettingsStore::isObtainBuiltinBook);
        String book = com.evveza.adreader.download.BookShelfManager.getInstance().getRenderObjectAt(0).bookShelfItem.getBookName();
        host.await(() -> reaches(find(main.getWindow().getDecorView(), book)));
        host.tap(find(main.getWindow().getDecorView(), book));
        host.await(() -> host.top() instanceof com.evveza.adreader.activity.ReadActivity);
        host.run(Duration.ofSeconds(2));
        host.top().finish();
        host.run(Duration.ofSeconds(1));
        host.tap(main.findViewById(R.id.main_tab_4));
        host.closeTeenOffer();
        host.await(() -> main.findViewById(R.id.clear_cache_tv).isEnabled());
        host.run(Duration.ofSeconds(1)); // the tab's answers in, its content at its full height
        ((ViewGroup) main.findViewById(R.id.personal_scrollview_refreshLayout)).getChildAt(0).scrollBy(0, 2000);
        host.tap(shows("personal_bottom", "清除缓存", "关于我们"));
        Fragment personal = main.getSupportFragmentManager().findFragmentByTag("main_tab_4");
        host.await(() -> personal.getChildFragmentManager().findFragmentByTag("tag_clear_data") != null);
        Dialog ask = ((DialogFragment) personal.getChildFragmentManager().findFragmentByTag("tag_clear_data")).requireDialog();
        assertTrue(reaches(find(ask.getWindow().getDecorView(), "确定清除缓存吗？")));
        host.screenshot("clear_cache_dialog");
        host.tap(ask.findViewById(R.id.ok));
        host.await(() -> "已清理".contentEquals(((android.widget.TextView) main.findViewById(R.id.cache_size_tv)).getText()));
        host.screenshot("personal_cleared");
        assertTrue(!ask.isShowing() && !main.findViewById(R.id.clear_cache_tv).isEnabled());
    }
}
