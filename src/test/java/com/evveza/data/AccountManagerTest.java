package com.evveza.data;

import static org.junit.Assert.assertEquals;

import com.evveza.data.user.UserSaveInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @After
    public void tearDown() {
        AppState.instance.setRunningMode(1); // the process-wide state back to ordinary mode
        AccountManager.instance.clearUserInfo();
    }

    /** A teen account saved in guest mode switches to teen mode and is the user read back. */
    @Test
    public void teenUserSavedInGuestModeIsTheUser() {
        UserSaveInfo saved = new UserSaveInfo();
        saved.userId = "20001";
        AccountManager.instance.saveUserInfo(saved);
        AppState.instance.setRunningMode(2);
        UserSaveInfo teen = new UserSaveInfo();
        teen.userId = "20002";
        teen.isTeen = true;
        AccountManager.instance.saveUserInfo(teen);
        assertEquals(3, AppState.instance.getRunningMode());
        assertEquals("20002", AccountManager.instance.getUserInfo().userId);
    }
}
