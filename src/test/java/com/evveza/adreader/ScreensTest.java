package com.evveza.adreader;

import static com.evveza.adreader.Launcher.find;
import static com.evveza.adreader.Launcher.reaches;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.activity.MatrixListActivity;
import com.evveza.adreader.ui.localTxt.LocalTxtActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.ui.teenager.TeenagerActivity;
import com.evveza.adreader.ui.user.login2.NewLoginActivity;
import com.evveza.adreader.ui.user.user.UserReadPrefActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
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
    public void personalTabAndItsPages() throws Exception {
        MainActivity main = startAgreed();
        host.tap(main.findViewById(R.id.main_tab_4));
        shows("personal", "Test Reader", "100");
        assertScrolls(main.findViewById(R.id.personal_scrollview_refreshLayout));
        host.tap(main.findViewById(R.id.main_tab_2));
        shows("rank", "Most read");
        host.tap(main.findViewById(R.id.main_tab_3));
        host.run(Duration.ofSeconds(2));
        host.screenshot("welfare");
        host.tap(main.findViewById(R.id.main_tab_4));
        host.run(Duration.ofSeconds(1));
        open(main, R.id.person_login_u_name, NewLoginActivity.class, "login", R.id.ll_login_google);
        open(main, R.id.read_preference_tv, UserReadPrefActivity.class, "read_pref", R.id.chose_sex_boy_img);
        open(main, R.id.person_user_history, ReadHistoryActivity.class, "history", R.id.iv_back);
        open(main, R.id.person_rec_more, MatrixListActivity.class, "matrix", R.id.iv_back);
        open(main, R.id.person_user_account, com.evveza.adreader.ui.user.account.AccountManagerActivity.class, "account", R.id.tv_logout_account);
    }

    /** The local TXT list, opened by the shelf menu's import. */
    @Test
    public void localTxt() throws Exception {
        MainActivity main = startAgreed();
        File txt = new File(android.os.Environment.getExternalStorageDirectory(), "story.txt"); // a file on the device
        txt.getParentFile().mkdirs();
        java.nio.file.Files.write(txt.toPath(), "Chapter 1\nOnce upon a time".getBytes());
        host.tap(main.findViewById(R.id.top_bar_r_more));
        host.tap(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.import_local_book));
        host.await(() -> host.top() instanceof LocalTxtActivity);
        host.tap(shows("local_txt_guide", "手机目录"));
        shows("local_txt", "story.txt");
        host.tap(find(host.top().getWindow().getDecorView(), "story.txt"));
        assertTrue(reaches(find(host.top().getWindow().getDecorView(), "加入书架(1)")));
    }

    /**
     * The store tab's modules and the pages they open (a rank's 更多: its banner list; the ranks' tabs'
     * 更多: the tab's section list), the rank tab's classify page, and the assembled channel's rank rows,
     * whose tap opens the rank's section list.
     */
    @Test
    public void storeModulesAndTheirPages() throws Exception {
        MainActivity main = startAgreed();
        host.tap(main.findViewById(R.id.main_tab_1));
        shows("store_top", "Most read", "The Quiet Ledger", "更多");
        androidx.recyclerview.widget.RecyclerView list = findList(main.getWindow().getDecorView());
        for (int i = 1; i <= 3; i++) {
            list.scrollBy(0, 1200);
            host.run(Duration.ofMillis(500));
            host.screenshot("store_" + i);
        }
        assertTrue(reaches(find(main.getWindow().getDecorView(), "排行榜")));
        View tabs = null; // the ranks' tabs over one block, its 更多 with no link of its own
        for (int i = 0; i < list.getChildCount(); i++) {
            tabs = list.getChildAt(i).findViewById(R.id.rank_two) != null ? list.getChildAt(i) : tabs;
        }
        host.tap(tabs.findViewById(R.id.header_with_sub_more));
        host.await(() -> host.top() instanceof com.evveza.adreader.ui.listlevelpage.ListLevelPageActivity);
        shows("list_level", "Harbour Lights", "Lanterns of the North");
        host.top().finish();
        host.run(Duration.ofSeconds(1));
        list.scrollToPosition(0);
        host.run(Duration.ofSeconds(1));
        host.tap(find(main.getWindow().getDecorView(), "更多"));
        shows("banner_list", "Most read", "Harbour Lights");
        host.top().finish();
        host.tap(main.findViewById(R.id.main_tab_2));
        host.tap(shows("rank_tab", "没有更多内容了"));
        host.tap(shows("classify", "magic", "分类", "Fantasy"));
        host.await(() -> host.top() instanceof com.evveza.adreader.ui.classify.ClassifyActivity);
        shows("classify_books", "The Lantern Road");
        host.top().finish();
        host.run(Duration.ofSeconds(1));
        host.top().finish();
        host.run(Duration.ofSeconds(1));
        host.tap(main.findViewById(R.id.main_tab_1));
        host.tap(find(main.getWindow().getDecorView(), "Ranks"));
        host.await(() -> reaches(find(main.getWindow().getDecorView(), "Most\nread")));
        host.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.evveza.adreader.view.dlg.NewUserRaffleDlg);
        host.closeRaffle(); // the new user's raffle, then the day's sign-in popup under it, closed
        host.tap(host.dialog(com.evveza.adreader.ui.main.welfare.SignDialogFragment.class).requireDialog().findViewById(R.id.bt_cancel));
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

    /** Opens a page by a tap and screenshots it; the page's control must take a finger's tap. */
    private void open(Activity from, int id, Class<? extends Activity> page, String name, int control) throws Exception {
        host.run(Duration.ofSeconds(1)); // past the fast-double-click guard
        host.tap(from.findViewById(id));
        host.await(() -> page.isInstance(host.top()));
        host.run(Duration.ofSeconds(2));
        host.screenshot(name);
        assertTrue(name, page.isInstance(host.top()));
        assertTrue(name, reaches(host.top().findViewById(control)));
        host.top().finish();
        host.run(Duration.ofSeconds(1));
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

    /** The account's records, the settings and their pages (privacy, the update, teen mode). */
    @Test
    public void settingsRecordsAndAccountPages() throws Exception {
        MainActivity main = startAgreed();
        com.evveza.adreader.service.api.UserApi.instance().exchangeVip(main, 1, 0, "", null); // a day of VIP for 60 coins, as the exchange's web page (which no host here runs) buys it
        host.tap(main.findViewById(R.id.main_tab_4));
        shows("personal_top", "40");
        host.run(Duration.ofSeconds(1)); // past the fast-double-click guard
        host.tap(main.findViewById(R.id.person_user_info));
        View gain = shows("account_info", "阅币获得记录", "我的账户", "充值", "赚金币", "40");
        Activity account = host.top();
        host.tap(gain);
        shows("records_empty", "阅币获得记录", "暂无记录");
        host.top().finish();
        host.run(Duration.ofSeconds(1));
        host.tap(account.findViewById(R.id.tv_vip_record));
        shows("records", "会员开通记录", "60 coins");
        host.top().finish();
        account.finish();
        host.run(Duration.ofSeconds(1));
        ((ViewGroup) main.findViewById(R.id.personal_scrollview_refreshLayout)).getChildAt(0).scrollBy(0, 3000);
        shows("personal_setting_row", "设置", "关于我们");
        host.tap(main.findViewById(R.id.person_cell_setting));
        shows("settings", "版本更新", "设置", "隐私政策");
        assertScrolls((View) host.top().findViewById(R.id.setting_recyclerview).getParent().getParent().getParent());
        host.tap(find(host.top().getWindow().getDecorView(), "隐私设置"));
        shows("privacy_manager", "存储权限", "日历权限", "去设置");
        host.top().finish();
        host.run(Duration.ofSeconds(1));
        host.tap(find(host.top().getWindow().getDecorView(), "版本更新"));
        host.await(() -> ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentByTag(com.evveza.adreader.fragment.upgrade.UpgradeFragment.TAG_UPGRADE) != null);
        host.run(Duration.ofSeconds(1));
        Dialog upgrade = ((DialogFragment) ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentByTag(com.evveza.adreader.fragment.upgrade.UpgradeFragment.TAG_UPGRADE)).requireDialog();
        host.screenshot("upgrade_dialog");
        assertTrue(reaches(find(upgrade.getWindow().getDecorView(), "立即更新")) && reaches(upgrade.findViewById(R.id.btn_close)));
        host.tap(upgrade.findViewById(R.id.btn_close));
        host.run(Duration.ofSeconds(1)); // past the fast-double-click guard
        host.tap(find(host.top().getWindow().getDecorView(), "青少年模式"));
        host.await(() -> host.top() instanceof TeenagerActivity);
        shows("teen", "青少年模式", "开启青少年模式");
    }

    /** The first day's sign-in popup over the home (the seven days in one row), then the personal tab's raffle and teen-mode dialogs. */
    @Test
    public void welfareDialogs() throws Exception {
        MainActivity main = startAgreed();
        host.await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f ->
                f instanceof com.evveza.adreader.ui.main.welfare.SignDialogFragment && ((DialogFragment) f).getDialog() != null));
        host.run(Duration.ofSeconds(1));
        Dialog sign = host.dialog(com.evveza.adreader.ui.main.welfare.SignDialogFragment.class).requireDialog();
        host.screenshot("sign_dialog");
        View day1 = sign.findViewById(R.id.ll_sign1), day7 = sign.findViewById(R.id.ll_sign7);
        assertTrue("the seven days stand in one row", day1.getWidth() > 0 && day1.getTop() == day7.getTop() && day7.getLeft() > day1.getRight());
        assertTrue(reaches(find(sign.getWindow().getDecorView(), "第7天")) && reaches(sign.findViewById(R.id.bt_cancel)));
        host.tap(sign.findViewById(R.id.button_get));
        host.run(Duration.ofSeconds(1));
        host.tap(sign.findViewById(R.id.bt_cancel)); // signed in; the double reward it offers next is left
        assertTrue(!sign.isShowing());
        host.tap(main.findViewById(R.id.main_tab_4)); // the new user's raffle, then the teen-mode offer
        host.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.evveza.adreader.view.dlg.NewUserRaffleDlg);
        host.run(Duration.ofSeconds(1));
        Dialog raffle = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        host.screenshot("raffle_dialog");
        assertTrue(reaches(find(raffle.getWindow().getDecorView(), "5.00")) && reaches(raffle.findViewById(R.id.btn_action)));
        host.tap(raffle.findViewById(R.id.iv_close));
        assertTrue(!raffle.isShowing());
        Fragment personal = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.evveza.adreader.ui.main.personal.PersonalFragment).findFirst().get();
        String teenTag = com.evveza.adreader.view.dlg.TeenDialogFragment.class.getName();
        host.await(() -> personal.getChildFragmentManager().findFragmentByTag(teenTag) != null);
        host.run(Duration.ofSeconds(1));
        Dialog teen = ((DialogFragment) personal.getChildFragmentManager().findFragmentByTag(teenTag)).requireDialog();
        host.screenshot("teen_dialog");
        assertTrue(reaches(find(teen.getWindow().getDecorView(), "开启青少年模式")));
        host.tap(teen.findViewById(R.id.tv_skip));
        assertTrue(!teen.isShowing());
    }

    /** The Me tab scrolled down: with a book read (its chapters cached) a finger on 清除缓存 asks, and 确定 clears. */
    @Test
    public void personalTabClearsTheCacheByATap() throws Exception {
        MainActivity main = startAgreed();
        host.await(com.evveza.adreader.bistore.SettingsStore::isObtainBuiltinBook);
        String book = com.evveza.adreader.download.BookShelfManager.getInstance().getRenderObjectAt(0).bookShelfItem.getBookName();
        host.await(() -> reaches(find(main.getWindow().getDecorView(), book)));
        host.tap(find(main.getWindow().getDecorView(), book));
        host.await(() -> host.top() instanceof com.evveza.adreader.activity.ReadActivity);
        host.run(Duration.ofSeconds(2));
        host.top().finish();
        host.run(Duration.ofSeconds(1));
        host.tap(main.findViewById(R.id.main_tab_4));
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
