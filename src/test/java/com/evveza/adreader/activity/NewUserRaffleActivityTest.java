package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.NewUserReffle.NewUserRaffleView;
import com.evveza.adreader.view.NewUserReffle.RaffleButtonView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The new user's raffle page: a draw that fails ends the spin and leaves the day's draw to take. */
@RunWith(RobolectricTestRunner.class)
public class NewUserRaffleActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    @Test
    public void aFailedDrawStopsTheWheelAndKeepsTodaysDraw() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.closeSignIn();
        host.await(() -> AppConfigManager.getInstance().getCashRaffleCfg() != null); // the raffle settings of the start's app config
        NewUserRaffleActivity raffle = (NewUserRaffleActivity) host.start(new Intent(main, NewUserRaffleActivity.class));
        host.await(() -> "New-user cash raffle".contentEquals(((TextView) raffle.findViewById(R.id.tv_title)).getText())); // its prizes came
        RaffleButtonView button = raffle.findViewById(R.id.btn_action);
        assertEquals(0, button.getState()); // 立即抽奖
        host.stopServer(); // the draw's request fails
        host.tap(button);
        NewUserRaffleView wheel = raffle.findViewById(R.id.raffle_view);
        host.await(() -> !wheel.isSpinning() && button.getState() != 5, 10);
        assertEquals(0, button.getState());
    }
}
