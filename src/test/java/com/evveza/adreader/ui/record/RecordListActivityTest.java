package com.evveza.adreader.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.dlg.NewUserRaffleDlg;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 46: the personal centre's account page lists the VIP bought with coins and the cash won. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: the account page's record rows on it
public class RecordListActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    @Test
    public void vipRecordsListTheCoinExchange() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.closeSignIn();
        UserApi.instance().exchangeVip(main, 1, 0, "", null); // coins buy VIP only on the exchange's web page (coinVipPop), which the host's WebView neither loads nor runs
        host.tap(main.findViewById(R.id.main_tab_4));
        host.closeTeenOffer();
        host.await(() -> "40".contentEquals(((TextView) main.findViewById(R.id.person_user_gold)).getText()), 10);
        host.tap(main.findViewById(R.id.person_user_info)); // the coins, which open the account page
        host.await(() -> host.top().findViewById(R.id.tv_vip_record) != null);
        host.run(Duration.ofSeconds(1)); // past the fast-double-click guard
        host.tap(host.top().findViewById(R.id.tv_recharge_list)); // 阅币获得记录: no coins gained yet, its list says so
        host.await(() -> host.top() instanceof RecordListActivity && Launcher.reaches(Launcher.find(host.top().getWindow().getDecorView(), "暂无记录")));
        host.back();
        host.await(() -> host.top().findViewById(R.id.tv_vip_record) != null);
        host.run(Duration.ofSeconds(1)); // past the fast-double-click guard
        host.tap(host.top().findViewById(R.id.tv_vip_record));
        host.await(() -> host.top() instanceof RecordListActivity
                && ((RecyclerView) host.top().findViewById(R.id.rc_record)).getAdapter().getItemCount() > 0, 10);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = ((RecyclerView) host.top().findViewById(R.id.rc_record)).getAdapter();
        assertEquals(1, rows.getItemCount());
        RecyclerView.ViewHolder row = rows.createViewHolder(new android.widget.FrameLayout(main), rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        assertEquals("60 coins", ((TextView) row.itemView.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("VIP 1天", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Jobs 35, 39, 46: a new user's raffle draw wins cash, which its result dialog shows, the Me tab as 现金(元) and the withdrawal records list. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theRafflesCashShowsOnTheMeTabAndInTheWithdrawalRecords() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_3));
        host.await(() -> AppConfigManager.getInstance().getCashRaffleCfg() != null); // the start's app config, whose raffle settings the next step's ask reads
        host.tap(main.findViewById(R.id.main_tab_0)); // leaving the welfare tab asks for the raffle, which the server offers a new user
        host.await(() -> ShadowDialog.getLatestDialog() instanceof NewUserRaffleDlg && ShadowDialog.getLatestDialog().isShowing(), 10);
        Dialog raffle = ShadowDialog.getLatestDialog();
        host.tap(raffle.findViewById(R.id.btn_action));
        host.await(() -> ShadowDialog.getLatestDialog() instanceof com.evveza.adreader.view.dlg.NewUserRaffleResultDlg, 20); // the wheel spins to the prize the server drew
        Dialog result = ShadowDialog.getLatestDialog();
        host.run(Duration.ofSeconds(1));
        host.screenshot("raffle_result_dialog");
        assertEquals(true, Launcher.reaches(result.findViewById(R.id.tv_desc)) && ((TextView) result.findViewById(R.id.tv_desc)).length() > 0);
        host.tap(result.findViewById(R.id.iv_close));
        assertEquals(false, result.isShowing());
        host.tap(main.findViewById(R.id.main_tab_4));
        host.closeTeenOffer();
        TextView cash = main.findViewById(R.id.person_user_yy_gold);
        host.await(() -> cash.getText().toString().matches("[1-9]\\d*"));
        host.tap(main.findViewById(R.id.person_user_info)); // the coins, which open the account page
        host.await(() -> host.top().findViewById(R.id.tv_withdraw_record) != null);
        host.tap(host.top().findViewById(R.id.tv_withdraw_record));
        host.await(() -> host.top() instanceof RecordListActivity
                && ((RecyclerView) host.top().findViewById(R.id.rc_record)).getAdapter().getItemCount() > 0);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = ((RecyclerView) host.top().findViewById(R.id.rc_record)).getAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(new android.widget.FrameLayout(main), rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        assertEquals("+" + cash.getText() + ".00元", ((TextView) row.itemView.findViewById(R.id.tv_amount)).getText().toString());
    }

    /** Job 46: a chapter bought with coins in the reader shows in the consumption records: its book with the time it was last read, and, a tap on, the chapter with the time it was bought. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void consumptionRecordsShowTheReadAndBuyTimes() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.closeSignIn();
        RecyclerView shelf = main.findViewById(R.id.book_shelf_recyclerview);
        host.await(() -> Launcher.reaches(Launcher.find(shelf, "The Lantern Road")));
        host.tap(Launcher.find(shelf, "The Lantern Road")); // a recommended book (two free chapters, then paid ones) opens in the reader
        host.await(() -> host.top() instanceof ReadActivity && com.evveza.adreader.activity.ReadActivityTest.page(host.top()) != null // its page and its exit config came
                && org.robolectric.util.ReflectionHelpers.<com.evveza.adreader.ui.read.exit.ExitPresenterImpl>getField(host.top(), "exitPresenter").hasConfig(), 20);
        ReadActivity reader = (ReadActivity) host.top();
        host.tap(reader.findViewById(R.id.read_view)); // the menu
        host.tap(reader.findViewById(R.id.read_menu).findViewById(R.id.chapter)); // its catalogue
        ListView chapters = reader.findViewById(R.id.lv_chapter_list);
        host.await(() -> chapters.getChildCount() > 2);
        host.tap(chapters.getChildAt(2)); // chapter 3, paid
        host.awaitDrawn(() -> Launcher.reaches(reader.findViewById(R.id.bt_paying_button)), 10); // its lock page shows as it is drawn
        host.tap(reader.findViewById(R.id.bt_paying_button)); // bought with coins
        host.awaitDrawn(() -> !reader.findViewById(R.id.chapter_paying).isShown(), 10);
        host.back(); // to the reader's own window: the quit sheet, whose 退出 leaves the reader
        host.await(() -> reader.getSupportFragmentManager().findFragmentByTag("quit") instanceof DialogFragment
                && Launcher.reaches(((DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("quit")).getDialog().findViewById(R.id.frag_new_quit_quit_tv)));
        host.tap(((DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("quit")).getDialog().findViewById(R.id.frag_new_quit_quit_tv));
        host.await(() -> host.top() == main);
        host.tap(main.findViewById(R.id.main_tab_4));
        host.closeTeenOffer();
        host.tap(main.findViewById(R.id.person_user_info)); // the coins, which open the account page
        host.await(() -> Launcher.reaches(host.top().findViewById(R.id.tv_cons_list)));
        host.run(Duration.ofSeconds(1)); // past the fast-double-click guard
        host.tap(host.top().findViewById(R.id.tv_cons_list)); // 消费记录
        host.await(() -> host.top() instanceof RecordListActivity && ((RecyclerView) host.top().findViewById(R.id.rc_record)).getChildCount() > 0);
        View book = ((RecyclerView) host.top().findViewById(R.id.rc_record)).getChildAt(0);
        String read = ((TextView) book.findViewById(R.id.tv_time)).getText().toString();
        host.screenshot("records_books");
        host.tap(book);
        host.await(() -> host.top().findViewById(R.id.tv_bookName).isShown() && ((RecyclerView) host.top().findViewById(R.id.rc_record)).getChildCount() > 0);
        View chapter = ((RecyclerView) host.top().findViewById(R.id.rc_record)).getChildAt(0);
        String bought = ((TextView) chapter.findViewById(R.id.tv_time)).getText().toString();
        host.screenshot("records_book_chapters");
        assertTrue(bought, bought.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
        assertTrue(read + " / " + bought, read.startsWith("上次阅读：") && read.substring(5).compareTo(bought) >= 0 && read.substring(5).compareTo(now) <= 0); // read when it was bought, or after
    }
}
