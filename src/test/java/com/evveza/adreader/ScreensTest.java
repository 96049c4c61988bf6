package com.evveza.adreader;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.account.PrivacyDialog;
import com.evveza.adreader.activity.BookStorePageActivity;
import com.evveza.adreader.activity.BookVaultActivity;
import com.evveza.adreader.activity.MatrixListActivity;
import com.evveza.adreader.dialog.ConfirmDialog;
import com.evveza.adreader.share.ShareDialog;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.localTxt.LocalTxtActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.ui.splash.BaseModeDetailActivity;
import com.evveza.adreader.ui.teenager.TeenagerActivity;
import com.evveza.adreader.ui.user.login2.NewLoginActivity;
import com.evveza.adreader.ui.user.user.UserReadPrefActivity;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Issue 18: the screens the jobs show, opened from the start by finger taps (a touch at the view's
 * place on its window, so a covered control fails), each written to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    private MainActivity startAgreed() throws Exception {
        host.startServer();
        host.createProviders();
        host.start(host.launchIntent());
        host.run(Duration.ofSeconds(1));
        shot("privacy", dialog(PrivacyDialog.class).requireDialog());
        host.agreePrivacy();
        host.await(() -> host.top() instanceof MainActivity);
        return (MainActivity) host.top();
    }

    @Test
    public void storeSearchDetailAndShare() throws Exception {
        MainActivity main = startAgreed();
        tap(main.findViewById(R.id.main_tab_1));
        View title = shows("store", "Harbour Lights", "Picks");
        tap(main.findViewById(R.id.book_store_search));
        shows("search", "lantern");
        ((EditText) host.top().findViewById(R.id.search_et)).setText("lantern");
        host.run(Duration.ofSeconds(1));
        tap(host.top().findViewById(R.id.search_tv));
        title = shows("search_result", "The Lantern Road");
        tap(title);
        host.await(() -> host.top() instanceof BookDetailActivity);
        shows("detail", "Mara Quill");
        tap(host.top().findViewById(R.id.tv_share));
        host.run(Duration.ofSeconds(1));
        shot("share", dialog(ShareDialog.class).requireDialog());
    }

    @Test
    public void personalTabAndItsPages() throws Exception {
        MainActivity main = startAgreed();
        tap(main.findViewById(R.id.main_tab_4));
        shows("personal", "Test Reader", "100");
        assertScrolls(main.findViewById(R.id.personal_scrollview_refreshLayout));
        tap(main.findViewById(R.id.main_tab_2));
        shows("rank", "Most read");
        tap(main.findViewById(R.id.main_tab_3));
        host.run(Duration.ofSeconds(2));
        host.screenshot("welfare");
        tap(main.findViewById(R.id.main_tab_4));
        host.run(Duration.ofSeconds(1));
        open(main, R.id.person_login_u_name, NewLoginActivity.class, "login", R.id.ll_login_google);
        open(main, R.id.read_preference_tv, UserReadPrefActivity.class, "read_pref", R.id.chose_sex_boy_img);
        open(main, R.id.person_user_history, ReadHistoryActivity.class, "history", R.id.iv_back);
        open(main, R.id.person_rec_more, MatrixListActivity.class, "matrix", R.id.iv_back);
        open(main, R.id.person_user_account, com.evveza.adreader.ui.user.account.AccountManagerActivity.class, "account", R.id.tv_logout_account);
    }

    /** Runs last, and leaves basic mode by its own button (the mode it turns on stays in the app's memory). */
    @Test
    public void whenRefusedBasicModeHomeShows() throws Exception {
        host.startServer();
        host.createProviders();
        host.start(host.launchIntent());
        host.run(Duration.ofSeconds(1));
        tap(dialog(PrivacyDialog.class).requireDialog().findViewById(R.id.bt_cancel));
        host.run(Duration.ofSeconds(1));
        shot("privacy_refused", dialog(ConfirmDialog.class).requireDialog());
        tap(dialog(ConfirmDialog.class).requireDialog().findViewById(R.id.cancel));
        shows("base_mode", "关于基本功能模式", "使用基本功能模式");
        tap(host.top().findViewById(R.id.cb_base_mode));
        host.run(Duration.ofSeconds(1));
        tap(dialog(ConfirmDialog.class).requireDialog().findViewById(R.id.ok));
        tap(shows("base_home", "退出基本功能模式", "书城")); // leaving basic mode restarts from the splash
        host.await(() -> host.top() instanceof com.evveza.adreader.activity.SplashActivity);
        assertTrue(String.valueOf(host.top()), host.top() instanceof com.evveza.adreader.activity.SplashActivity);
    }

    /** The vault, the local TXT list and the teen page: nothing the app shows opens them yet, so their own starts do. */
    @Test
    public void vaultAndLocalTxt() throws Exception {
        MainActivity main = startAgreed();
        BookVaultActivity.startBookVaultActivity(main, "2", "", "30-2");
        shows("vault", "Fantasy", "magi");
        File txt = new File(android.os.Environment.getExternalStorageDirectory(), "story.txt"); // a file on the device
        txt.getParentFile().mkdirs();
        java.nio.file.Files.write(txt.toPath(), "Chapter 1\nOnce upon a time".getBytes());
        main.startActivity(new android.content.Intent(main, LocalTxtActivity.class));
        tap(shows("local_txt_guide", "手机目录"));
        shows("local_txt", "story.txt");
        tap(find(host.top().getWindow().getDecorView(), "story.txt"));
        assertTrue(reaches(find(host.top().getWindow().getDecorView(), "加入书架(1)")));
        TeenagerActivity.start(main, 0);
        host.await(() -> host.top() instanceof TeenagerActivity);
        host.screenshot("teen");
    }

    /**
     * The store tab's modules and the pages they open (a rank's 更多: its banner list), the rank tab's
     * classify page, the vault's tag page, and the store's pages nothing in the app links to yet,
     * opened by their own starts.
     */
    @Test
    public void storeModulesAndTheirPages() throws Exception {
        MainActivity main = startAgreed();
        tap(main.findViewById(R.id.main_tab_1));
        shows("store_top", "Most read", "The Quiet Ledger", "更多");
        androidx.recyclerview.widget.RecyclerView list = findList(main.getWindow().getDecorView());
        for (int i = 1; i <= 3; i++) {
            list.scrollBy(0, 1200);
            host.run(Duration.ofMillis(500));
            host.screenshot("store_" + i);
        }
        assertTrue(reaches(find(main.getWindow().getDecorView(), "排行榜")));
        list.scrollToPosition(0);
        host.run(Duration.ofSeconds(1));
        tap(find(main.getWindow().getDecorView(), "更多"));
        shows("banner_list", "Most read", "Harbour Lights");
        host.top().finish();
        tap(main.findViewById(R.id.main_tab_2));
        tap(shows("rank_tab", "没有更多内容了"));
        tap(shows("classify", "magic", "分类", "Fantasy"));
        host.await(() -> host.top() instanceof com.evveza.adreader.ui.classify.ClassifyActivity);
        shows("classify_books", "The Lantern Road");
        host.top().finish();
        host.top().finish();
        com.evveza.adreader.ui.feedpage.FeedPageActivity.launch(main, "1", 0, 0, "");
        tap(shows("feed_page", "The Lantern Road", "More to read"));
        shows("feed_detail", "加入书架继续阅读");
        host.top().finish();
        host.top().finish();
        com.evveza.adreader.ui.main.bookstore.second.SecondBookStoreActivity.start(main, "1", "1", "", "Second", 2);
        shows("second_store", "Most read", "更多");
        host.top().finish();
        com.evveza.adreader.ui.listlevelpage.ListLevelPageActivity.launch(main, 1, "Most read", "", "");
        shows("list_level", "Harbour Lights", "Lanterns of the North");
        host.top().finish();
        com.evveza.adreader.ui.listlevelpage.AssembleLevelPageActivity.launchAssemble(main, 1, "Most read", "", "");
        shows("assemble_level", "Harbour Lights", "Lanterns of the North");
        host.top().finish();
        BookVaultActivity.startBookVaultActivity(main, "2", "", "30-2");
        tap(shows("vault_nav", "Most "));
        shows("vault_rank", "Harbour Lights");
        tap(find(host.top().getWindow().getDecorView(), "全部分类"));
        tap(shows("vault_tags", "magi"));
        shows("vault_condition", "magic", "The Lantern Road", "Lanterns of the North");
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
        tap(from.findViewById(id));
        host.await(() -> page.isInstance(host.top()));
        host.run(Duration.ofSeconds(2));
        host.screenshot(name);
        assertTrue(name, page.isInstance(host.top()));
        assertTrue(name, reaches(host.top().findViewById(control)));
        host.top().finish();
        host.run(Duration.ofSeconds(1));
    }

    /**
     * Waits until a view shows the last text, writes the screenshot, and checks that each text is
     * on the screen, readable and not covered; the first one's view.
     */
    private View shows(String shot, String... texts) throws Exception {
        host.await(() -> reaches(find(host.top().getWindow().getDecorView(), texts[texts.length - 1])));
        host.run(Duration.ofMillis(600));
        host.screenshot(shot);
        View first = null;
        for (String text : texts) {
            View view = find(host.top().getWindow().getDecorView(), text);
            assertTrue(text + " not shown on " + host.top(), view != null && reaches(view));
            first = first == null ? view : first;
        }
        return first;
    }

    /** Content taller than its scrolling view scrolls: a finger drag moves it. */
    private void assertScrolls(View scroller) {
        View content = scroller instanceof ViewGroup ? ((ViewGroup) scroller).getChildAt(0) : scroller;
        assertTrue(content + " does not scroll", content.canScrollVertically(1));
    }

    /** The view is on the screen and the topmost view under its centre is it or one of its own. */
    private static boolean reaches(View view) {
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        if (x >= screen.widthPixels || y >= screen.heightPixels) {
            return false;
        }
        View top = topmost(view.getRootView(), x, y);
        for (View v = top; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) {
                return true;
            }
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == top) {
                return true; // the view itself takes no touch; what it lies in does
            }
        }
        return false;
    }

    /** The last-drawn clickable (or text) view at x, y: the one a finger lands on. */
    private static View topmost(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = topmost(((ViewGroup) view).getChildAt(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        return view.isClickable() || view instanceof android.widget.TextView || view.getBackground() != null ? view : null;
    }

    /** A finger's tap at the view's centre on its window: it reaches the view only if nothing covers it. */
    private void tap(View view) throws Exception {
        assertTrue(view + " not shown or covered", reaches(view));
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        assertTrue(view + " off the screen", x < screen.widthPixels && y < screen.heightPixels);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        host.run(Duration.ofMillis(300));
    }

    private <T extends DialogFragment> T dialog(Class<T> type) {
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not showing on " + host.top());
    }

    /** A dialog's window drawn over the activity's screenshot. */
    private void shot(String name, Dialog dialog) throws Exception {
        File file = host.screenshot(name);
        View screen = host.top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        canvas.drawColor(0x99000000);
        View root = dialog.getWindow().getDecorView();
        int gravity = dialog.getWindow().getAttributes().gravity; // where the window manager puts the window
        canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK)
                == android.view.Gravity.BOTTOM ? bitmap.getHeight() - root.getHeight() : (bitmap.getHeight() - root.getHeight()) / 2f);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The shown view with the text that a finger reaches (one under another page's view does not count), or another shown one. */
    private static View find(View view, String text) {
        View found = null;
        if (view instanceof android.widget.TextView && view.isShown() && text.equals(((android.widget.TextView) view).getText().toString())) {
            found = view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && (found == null || !reaches(found)); i++) {
            View inner = find(((ViewGroup) view).getChildAt(i), text);
            found = inner != null && (found == null || reaches(inner)) ? inner : found;
        }
        return found;
    }

    /** The account's records, the settings and their pages, messages, phone login and the share poster. */
    @Test
    public void settingsRecordsAndAccountPages() throws Exception {
        MainActivity main = startAgreed();
        com.evveza.adreader.service.api.UserApi.instance().exchangeVip(main, 1, 0, "", null); // a day of VIP for 60 coins
        tap(main.findViewById(R.id.main_tab_4));
        shows("personal_top", "40");
        host.run(Duration.ofSeconds(1)); // past the fast-double-click guard
        tap(main.findViewById(R.id.person_user_info));
        View gain = shows("account_info", "阅币获得记录", "我的账户", "充值", "赚金币", "40");
        Activity account = host.top();
        tap(gain);
        shows("records_empty", "阅币获得记录", "暂无记录"); // the last one waited for: the list answers after the title
        host.top().finish();
        host.run(Duration.ofSeconds(1));
        tap(account.findViewById(R.id.tv_vip_record));
        shows("records", "会员开通记录", "60 coins");
        host.top().finish();
        account.finish();
        host.run(Duration.ofSeconds(1));
        // nothing the app shows opens these pages yet, so their own starts do
        com.evveza.adreader.ui.setting.PersonalSettingActivity.start(main, "", "", "", 0);
        shows("settings", "版本更新", "设置", "隐私政策");
        assertScrolls((View) host.top().findViewById(R.id.setting_recyclerview).getParent().getParent().getParent());
        tap(find(host.top().getWindow().getDecorView(), "隐私设置"));
        shows("privacy_manager", "存储权限", "日历权限", "去设置");
        host.top().finish();
        host.run(Duration.ofSeconds(1));
        tap(find(host.top().getWindow().getDecorView(), "版本更新"));
        host.await(() -> ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentByTag(com.evveza.adreader.fragment.upgrade.UpgradeFragment.TAG_UPGRADE) != null);
        host.run(Duration.ofSeconds(1));
        Dialog upgrade = ((DialogFragment) ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentByTag(com.evveza.adreader.fragment.upgrade.UpgradeFragment.TAG_UPGRADE)).requireDialog();
        shot("upgrade_dialog", upgrade);
        assertTrue(reaches(find(upgrade.getWindow().getDecorView(), "立即更新")) && reaches(upgrade.findViewById(R.id.btn_close)));
        tap(upgrade.findViewById(R.id.btn_close));
        main.startActivity(new android.content.Intent(main, com.evveza.adreader.ui.message.MessageListActivity.class));
        shows("messages", "Welcome", "我的消息", "New books");
        com.evveza.adreader.ui.user.login.phone.PhoneLoginActivity.start(main, "35-1-10", 0);
        shows("phone_login", "获取验证码", "手机号登录", "登录");
        assertTrue(reaches(host.top().findViewById(R.id.ed_phone)) && reaches(host.top().findViewById(R.id.cb_check)));
        com.evveza.adreader.share.ShareDetailActivity.Companion.start(main, 0, 101, "The Lantern Road", "Dusk", "A keeper walks the old road at night.", "", "http://127.0.0.1/h5/bookSharePage", "Mara Quill", "67-1-1");
        shows("share_poster", "A keeper walks the old road at night.", "The Lantern Road", "Mara Quill", "微信好友", "取消");
    }

    /** The first day's sign-in popup over the home (the seven days in one row), then the personal tab's raffle and teen-mode dialogs; runs first, as the popups show once a day. */
    @Test
    public void aWelfareDialogs() throws Exception {
        MainActivity main = startAgreed();
        host.await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f ->
                f instanceof com.evveza.adreader.ui.main.welfare.SignDialogFragment && ((DialogFragment) f).getDialog() != null));
        host.run(Duration.ofSeconds(1));
        Dialog sign = dialog(com.evveza.adreader.ui.main.welfare.SignDialogFragment.class).requireDialog();
        shot("sign_dialog", sign);
        View day1 = sign.findViewById(R.id.ll_sign1), day7 = sign.findViewById(R.id.ll_sign7);
        assertTrue("the seven days stand in one row", day1.getWidth() > 0 && day1.getTop() == day7.getTop() && day7.getLeft() > day1.getRight());
        assertTrue(reaches(find(sign.getWindow().getDecorView(), "第7天")) && reaches(sign.findViewById(R.id.bt_cancel)));
        tap(sign.findViewById(R.id.button_get));
        host.run(Duration.ofSeconds(1));
        tap(sign.findViewById(R.id.bt_cancel)); // signed in; the double reward it offers next is left
        assertTrue(!sign.isShowing());
        tap(main.findViewById(R.id.main_tab_4)); // the new user's raffle, then the teen-mode offer
        host.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.evveza.adreader.view.dlg.NewUserRaffleDlg);
        host.run(Duration.ofSeconds(1));
        Dialog raffle = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        shot("raffle_dialog", raffle);
        assertTrue(reaches(find(raffle.getWindow().getDecorView(), "5.00")) && reaches(raffle.findViewById(R.id.btn_action)));
        tap(raffle.findViewById(R.id.iv_close));
        assertTrue(!raffle.isShowing());
        Fragment personal = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.evveza.adreader.ui.main.personal.PersonalFragment).findFirst().get();
        String teenTag = com.evveza.adreader.view.dlg.TeenDialogFragment.class.getName();
        host.await(() -> personal.getChildFragmentManager().findFragmentByTag(teenTag) != null);
        host.run(Duration.ofSeconds(1));
        Dialog teen = ((DialogFragment) personal.getChildFragmentManager().findFragmentByTag(teenTag)).requireDialog();
        shot("teen_dialog", teen);
        assertTrue(reaches(find(teen.getWindow().getDecorView(), "开启青少年模式")));
        tap(teen.findViewById(R.id.tv_skip));
        assertTrue(!teen.isShowing());
    }

    /** A returning user's start (a new process over the same files): the activity award the server has for them over the home. */
    @Test
    public void laterStartShowsTheActivityAward() throws Exception {
        startAgreed();
        host.run(Duration.ofSeconds(2));
        host.endProcess();
        com.evveza.data.AppState.instance = new com.evveza.data.AppState();
        com.evveza.adreader.activity.EvveZaApplication app = new com.evveza.adreader.activity.EvveZaApplication();
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(android.app.Application.class, app, "attach", org.robolectric.util.ReflectionHelpers.ClassParameter
                .from(android.content.Context.class, org.robolectric.RuntimeEnvironment.getApplication().getBaseContext()));
        app.onCreate();
        host.createProviders();
        host.start(host.launchIntent());
        host.await(() -> host.top() instanceof MainActivity && ((MainActivity) host.top()).getSupportFragmentManager().findFragmentByTag("pull_act_dialog") != null);
        host.run(Duration.ofSeconds(1));
        Dialog award = dialog(com.evveza.adreader.dialog.PullActDialog.class).requireDialog();
        shot("pull_act_dialog", award);
        android.widget.TextView content = award.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString(), content.getText().toString().startsWith("恭喜获得") && reaches(content));
        assertTrue(reaches(award.findViewById(R.id.tv_btn)) && reaches(award.findViewById(R.id.tv_close)));
        tap(award.findViewById(R.id.tv_close));
        assertTrue(!award.isShowing());
    }

    /** The Me tab scrolled down: with a book read (its chapters cached) a finger on 清除缓存 asks, and 确定 clears. */
    @Test
    public void personalTabClearsTheCacheByATap() throws Exception {
        MainActivity main = startAgreed();
        host.await(com.evveza.adreader.bistore.SettingsStore::isObtainBuiltinBook);
        String book = com.evveza.adreader.download.BookShelfManager.getInstance().getRenderObjectAt(0).bookShelfItem.getBookName();
        host.await(() -> reaches(find(main.getWindow().getDecorView(), book)));
        tap(find(main.getWindow().getDecorView(), book));
        host.await(() -> host.top() instanceof com.evveza.adreader.activity.ReadActivity);
        host.run(Duration.ofSeconds(2));
        host.top().finish();
        host.run(Duration.ofSeconds(1));
        tap(main.findViewById(R.id.main_tab_4));
        host.await(() -> main.findViewById(R.id.clear_cache_tv).isEnabled());
        host.run(Duration.ofSeconds(1)); // the tab's answers in, its content at its full height
        ((ViewGroup) main.findViewById(R.id.personal_scrollview_refreshLayout)).getChildAt(0).scrollBy(0, 2000);
        tap(shows("personal_bottom", "清除缓存", "关于我们"));
        Fragment personal = main.getSupportFragmentManager().findFragmentByTag("main_tab_4");
        host.await(() -> personal.getChildFragmentManager().findFragmentByTag("tag_clear_data") != null);
        Dialog ask = ((DialogFragment) personal.getChildFragmentManager().findFragmentByTag("tag_clear_data")).requireDialog();
        assertTrue(reaches(find(ask.getWindow().getDecorView(), "确定清除缓存吗？")));
        shot("clear_cache_dialog", ask);
        tap(ask.findViewById(R.id.ok));
        host.await(() -> "已清理".contentEquals(((android.widget.TextView) main.findViewById(R.id.cache_size_tv)).getText()));
        host.screenshot("personal_cleared");
        assertTrue(!ask.isShowing() && !main.findViewById(R.id.clear_cache_tv).isEnabled());
    }
}
