/*
 * Turns a login type or generic code into a fixed numeric identifier, with one value per known
 * input.
 */
package com.evveza.adreader.ui.user.account;

public final class LoginTypeMapper {

    /**
     * TYPE_BIND_PHONE (1) gives 103 and CODE_EIGHT (8) gives 108; five, six and any unlisted value
     * fall through to -1.
     */
    public static int mapLoginType(int type) {
        switch (type) {
            case LoginConstants.TYPE_DEFAULT_LOGIN:
                return 102;
            case LoginConstants.TYPE_BIND_PHONE:
                return 103;
            case LoginConstants.CODE_TWO:
                return 100;
            case LoginConstants.CODE_THREE:
                return 101;
            case LoginConstants.CODE_FOUR:
                return 104;
            case LoginConstants.CODE_SEVEN:
                return 105;
            case LoginConstants.CODE_EIGHT:
                return 108;
            case LoginConstants.CODE_NINE:
                return 109;
            default:
                return -1;
        }
    }
}
