package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.account.PrivacyDialog;
import com.evveza.adreader.dialog.ConfirmDialog;
import com.evveza.adreader.dialog.PullActDialog;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookshelf.BookShelfFragment;
import com.evveza.adreader.ui.main.bookstore.BookStoreChannelFragment;
import com.evveza.adreader.ui.main.bookstore.BookStoreChannelFragmentTest;
import com.evveza.adreader.ui.main.personal.PersonalFragment;
import com.evveza.adreader.ui.main.rankList.contract.RankListFragment;
import com.evveza.adreader.ui.main.welfare.BookWelfareFragment;
import com.evveza.adreader.ui.splash.BaseModeDetailActivity;
import com.evveza.adreader.view.dlg.NewUserExitBookDlg;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.AppConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start from the manifest's launcher: consent, basic mode, the main tabs and their drawing. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    /** Cold start: the consent shows on SplashActivity; agreeing through its button ends on MainActivity. */
    private MainActivity agree() throws Exception {
        host.startServer();
        host.createProviders();
        host.start(host.launchIntent());
        host.run(Duration.ofSeconds(1));
        assertTrue(host.top() instanceof SplashActivity);
        host.tap(host.dialog(PrivacyDialog.class).requireDialog().findViewById(R.id.bt_agree));
        host.await(() -> host.top() instanceof MainActivity && AppConfigManager.getInstance().getAppConfig() != null, 15); // with the start's app config
        return (MainActivity) host.top();
    }

    /** The first start lands on the shelf and publishes the app info's launcher shortcuts. */
    @Test
    public void coldStartAgreesAndLandsOnShelf() throws Exception {
        MainActivity main = agree();
        assertEquals(MainActivity.TAB_SHELF, main.getCurrentTab());
        assertTrue(visible(main, BookShelfFragment.class));
        host.await(() -> !ShortcutManagerCompat.getDynamicShortcuts(main).isEmpty());
        assertEquals("继续阅读", ShortcutManagerCompat.getDynamicShortcuts(main).get(0).getShortLabel().toString());
    }

    /** Job 51: the install's deferred link (kept by Google's SDK) names a book: the first start after the agreement opens it and keeps it as the deep-link book. */
    @Test
    public void firstStartOpensTheAttributedBook() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE).edit()
                .putString("deeplink", "yueyoureader://host:8082/read?_src_=fb&channelId=cv300fb-yy34_1_102").commit();
        host.startServer();
        host.createProviders();
        host.start(host.launchIntent());
        host.run(Duration.ofSeconds(1));
        host.tap(host.dialog(PrivacyDialog.class).requireDialog().findViewById(R.id.bt_agree));
        host.await(() -> host.top() instanceof ReadActivity);
        assertEquals(102, host.top().getIntent().getIntExtra("keyBookId", 0));
        assertEquals(102, AppHelper.getDeeplinkBookId());
    }

    /** The screen turns while the consent shows (the system recreates the splash with its dialogs): the consent is there again, and agreeing ends on MainActivity. */
    @Test
    public void consentOutlivesAScreenTurn() throws Exception {
        host.startServer();
        host.createProviders();
        host.start(host.launchIntent());
        host.run(Duration.ofSeconds(1));
        Activity splash = host.top();
        splash.recreate(); // the screen turns
        host.run(Duration.ofSeconds(1));
        assertTrue(host.top() instanceof SplashActivity && host.top() != splash);
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_agree));
        host.await(() -> host.top() instanceof MainActivity, 15);
    }

    /** Back leaves the agreement and its tips up; refusing the agreement, then its second ask, offers basic mode; its home outlives a restart, and its own button leaves it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void refusingOffersBasicModeHome() throws Exception {
        host.startServer();
        host.createProviders();
        host.start(host.launchIntent());
        host.run(Duration.ofSeconds(1));
        host.back(); // to the top window: the agreement's
        host.run(Duration.ofSeconds(1));
        host.screenshot("privacy_back");
        assertTrue(host.dialog(PrivacyDialog.class).requireDialog().isShowing());
        host.tap(host.dialog(PrivacyDialog.class).requireDialog().findViewById(R.id.bt_cancel));
        host.back(); // to the top window: the tips'
        host.run(Duration.ofSeconds(1));
        host.screenshot("privacy_refused");
        assertTrue(host.dialog(ConfirmDialog.class).requireDialog().isShowing());
        host.tap(host.dialog(ConfirmDialog.class).requireDialog().findViewById(R.id.cancel));
        host.await(() -> host.top() instanceof BaseModeDetailActivity && host.shown().contains("关于基本功能模式"));
        host.screenshot("base_mode");
        host.tap(host.top().findViewById(R.id.cb_base_mode));
        host.tap(host.dialog(ConfirmDialog.class).requireDialog().findViewById(R.id.ok));
        host.await(() -> host.top() instanceof BookStorePageActivity, 10);
        // the basic-mode home's modules (getMainByMode): a rank block's header, its books below
        host.await(() -> host.shown().contains("阅读最多") && host.shown().contains("The Lantern Road"));
        host.screenshot("base_home");
        RecyclerView home = host.top().findViewById(R.id.book_store_item_recyclerview);
        for (int i = 0; i < 10 && !Launcher.reaches(Launcher.find(home, "Harbour Lights")); i++) {
            BookStoreChannelFragmentTest.swipeUp(host, home);
        }
        readAndLeave(host, "Harbour Lights"); // the shelf is empty in this mode: leaving the book reports no error
        // the basic mode outlives a restart: no agreement, the basic home again, whose button leaves it from the splash
        host.restart();
        host.await(() -> host.top() instanceof BookStorePageActivity && Launcher.reaches(Launcher.find(host.top().getWindow().getDecorView(), "退出基本功能模式")));
        host.tap(Launcher.find(host.top().getWindow().getDecorView(), "退出基本功能模式"));
        host.await(() -> host.top() instanceof SplashActivity);
    }

    /** A tap on the book's title on the home reads it; back, then the quit dialog's exit, leave it: the home again. */
    public static void readAndLeave(Launcher host, String title) throws Exception {
        Activity home = host.top();
        host.await(() -> Launcher.find(home.getWindow().getDecorView(), title) != null);
        View book = Launcher.find(home.getWindow().getDecorView(), title);
        while (!book.isClickable()) {
            book = (View) book.getParent();
        }
        host.tap(book);
        host.await(() -> host.top() instanceof ReadActivity && ReadActivityTest.page(host.top()) != null);
        ReadActivityTest.leave(host, host.top());
        host.await(() -> host.top() == home);
    }

    /** Job 38: a returning user's start (a new process over the same files) shows the activity award the server has for them over the home; its × closes it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aLaterStartShowsTheActivityAward() throws Exception {
        agree();
        host.restart();
        host.await(() -> host.top() instanceof MainActivity
                && ((MainActivity) host.top()).getSupportFragmentManager().findFragmentByTag("pull_act_dialog") != null);
        host.run(Duration.ofSeconds(1));
        Dialog award = host.dialog(PullActDialog.class).requireDialog();
        host.screenshot("pull_act_dialog");
        TextView content = award.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString(), content.getText().toString().startsWith("恭喜获得") && Launcher.reaches(content));
        host.tap(award.findViewById(R.id.tv_close));
        assertFalse(award.isShowing());
    }

    /** The first tab drawn natively shows an image's placeholder colour where the image stands. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mainScreenDrawsPlaceholders() throws Exception {
        agree();
        View root = host.top().getWindow().getDecorView();
        host.await(() -> firstImage(root) != null);
        host.screenshot("main");
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        ImageView image = firstImage(root);
        assertNotNull("no image drawn", image);
        int[] at = new int[2];
        image.getLocationInWindow(at);
        Bitmap own = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int colour = own.getPixel(own.getWidth() / 2, own.getHeight() / 2);
        assertTrue("transparent placeholder", colour >>> 24 != 0);
        assertEquals(colour, shot.getPixel(at[0] + image.getWidth() / 2, at[1] + image.getHeight() / 2));
    }

    private static ImageView firstImage(View view) {
        if (view instanceof ImageView && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            return (ImageView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = firstImage(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void eachTabShowsItsPage() throws Exception {
        MainActivity main = agree();
        host.closeSignIn();
        int[] tabs = {R.id.main_tab_1, R.id.main_tab_2, R.id.main_tab_3, R.id.main_tab_4, R.id.main_tab_0};
        Class<?>[] pages = {BookStoreChannelFragment.class, RankListFragment.class, BookWelfareFragment.class,
                PersonalFragment.class, BookShelfFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            host.tap(main.findViewById(tabs[i]));
            if (tabs[i] == R.id.main_tab_3) {
                host.closeComingRaffle(); // the rank tab's hide asks for a new user's raffle
            }
            if (tabs[i] == R.id.main_tab_4) {
                host.closeTeenOffer();
            }
            host.run(Duration.ofMillis(500));
            assertTrue(pages[i].getSimpleName(), visible(main, pages[i]));
        }
    }

    /** Job 30: back on the home of a new user brings the exit popup's main dialog (NewUserExitBookDlg); its quit button leaves the app. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backOnTheHomeShowsTheMainExitDialog() throws Exception {
        MainActivity main = agree();
        host.closeSignIn();
        host.back(); // to the top window: the home's own
        host.await(() -> ShadowDialog.getLatestDialog() instanceof NewUserExitBookDlg);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof NewUserExitBookDlg && dialog.isShowing());
        assertFalse(main.isFinishing());
        host.run(Duration.ofSeconds(1));
        host.screenshot("main_exit_dialog");
        host.tap(dialog.findViewById(R.id.text_main_quit));
        host.await(main::isFinishing);
    }

    private static boolean visible(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
