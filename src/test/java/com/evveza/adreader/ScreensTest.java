package com.evveza.adreader;

import static com.evveza.adreader.Launcher.find;
import static com.evveza.adreader.Launcher.reaches;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evveza.adreader.activity.StartTest;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookstore.BookStoreChannelFragmentTest;
import com.evveza.adreader.ui.teenager.TeenagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The screens the jobs show, opened from the start by finger taps (a touch at the view's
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
        return host.startAgreed();
    }

    /**
     * The store tab's modules down to the ranks' tabbed block (its tabs' names read whole), and the
     * assembled channel's rank rows, whose tap opens the rank's section list.
     */
    @Test
    public void storeModulesAndTheirPages() throws Exception {
        MainActivity main = startAgreed();
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_1));
        shows("store_top", "阅读最多", "The Quiet Ledger", "更多");
        androidx.recyclerview.widget.RecyclerView list = findList(main.getWindow().getDecorView());
        for (int i = 1; i <= 10 && !reaches(tabs(list)); i++) {
            BookStoreChannelFragmentTest.swipeUp(host, list);
            host.screenshot("store_" + i);
        }
        assertTrue(reaches(find(list, "排行榜")) && Launcher.texts(tabs(list)).contains("阅读最多\n评分最高\n字数最多"));
        host.tap(find(main.getWindow().getDecorView(), "Ranks"));
        androidx.viewpager.widget.ViewPager channels = main.findViewById(R.id.book_store_view_pager);
        host.await(() -> channels.getCurrentItem() == 3 && shownPage(channels) != null && reaches(find(shownPage(channels), "阅读最多")));
        host.tap(shows("assembled_channel", "阅读最多", "Harbour Lights"));
        host.await(() -> host.top() instanceof com.evveza.adreader.ui.listlevelpage.AssembleLevelPageActivity);
        shows("assemble_level", "Harbour Lights", "Lanterns of the North");
    }

    /** The channel page the pager shows (settled on it), or null. */
    private static View shownPage(androidx.viewpager.widget.ViewPager channels) {
        for (int i = 0; i < channels.getChildCount(); i++) {
            if (channels.getChildAt(i).getLeft() == channels.getScrollX()) return channels.getChildAt(i);
        }
        return null;
    }

    /** The row of the ranks' tabs in the store's list, if it is laid out. */
    private static View tabs(View list) {
        View tab = list.findViewById(R.id.rank_two);
        while (tab != null && tab.getParent() != list) tab = (View) tab.getParent();
        return tab;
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

    /** Content taller than its scrolling view scrolls: a finger's swipe up moves it. */
    private void assertScrolls(View scroller) throws Exception {
        int before = scroller.getScrollY();
        BookStoreChannelFragmentTest.swipeUp(host, scroller);
        assertTrue(scroller + " does not scroll", scroller.getScrollY() > before);
    }

    /** The Me tab, the new user's offers over it closed and its data in, swiped to the row. */
    private void personalTabTo(MainActivity main, int row) throws Exception {
        host.tap(main.findViewById(R.id.main_tab_4));
        host.closeTeenOffer();
        host.await(() -> ((android.widget.TextView) main.findViewById(R.id.person_login_u_name)).length() > 0);
        host.run(Duration.ofSeconds(1)); // the tab's answers in, its content at its full height
        BookStoreChannelFragmentTest.swipeTo(host, ((ViewGroup) main.findViewById(R.id.personal_scrollview_refreshLayout)).getChildAt(0), main.findViewById(row));
    }

    /** The settings and their pages (privacy, teen mode), from the Me tab's 设置 row. */
    @Test
    public void settingsPageAndItsPrivacyAndTeenModePages() throws Exception {
        MainActivity main = startAgreed();
        host.closeSignIn();
        personalTabTo(main, R.id.person_cell_setting);
        shows("personal_setting_row", "设置", "关于我们");
        host.tap(main.findViewById(R.id.person_cell_setting));
        shows("settings", "版本更新", "设置", "隐私政策");
        View page = (View) host.top().findViewById(R.id.setting_recyclerview).getParent().getParent();
        assertScrolls(page);
        View privacy = find(page, "隐私设置");
        BookStoreChannelFragmentTest.swipeTo(host, page, privacy);
        host.tap(privacy);
        shows("privacy_manager", "存储权限", "日历权限", "去设置");
        host.back();
        host.await(() -> host.top() instanceof com.evveza.adreader.ui.setting.PersonalSettingActivity);
        View teen = find(page, "青少年模式");
        BookStoreChannelFragmentTest.swipeTo(host, page, teen);
        host.tap(teen);
        host.await(() -> host.top() instanceof TeenagerActivity);
        shows("teen", "青少年模式", "开启青少年模式");
    }

    /** The Me tab scrolled down: with a book read (its chapters cached) a finger on 清除缓存 asks, and 确定 clears. */
    @Test
    public void personalTabClearsTheCacheByATap() throws Exception {
        MainActivity main = startAgreed();
        host.closeSignIn();
        host.await(com.evveza.adreader.bistore.SettingsStore::isObtainBuiltinBook);
        StartTest.readAndLeave(host, com.evveza.adreader.download.BookShelfManager.getInstance().getRenderObjectAt(0).bookShelfItem.getBookName());
        personalTabTo(main, R.id.clear_cache_tv);
        host.await(() -> main.findViewById(R.id.clear_cache_tv).isEnabled()); // the chapters read measured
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
