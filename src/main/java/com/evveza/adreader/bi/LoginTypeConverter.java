package com.evveza.adreader.bi;

/**
 * The login type as it is stored with the account and sent in the login report: the screens' own
 * codes (0 phone login, 1 phone bind, 2-7 WeChat/QQ/one-tap, 8 Google, 9 Facebook) are kept;
 * anything else is stored as -1, "no login type", as LoginConf reads it.
 */
public final class LoginTypeConverter {

    private LoginTypeConverter() {
    }

    public static int convert(int loginType) {
        return loginType >= 0 && loginType <= 9 ? loginType : -1;
    }
}
