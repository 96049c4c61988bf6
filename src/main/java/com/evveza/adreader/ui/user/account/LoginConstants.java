/*
 * Shared keys and integer codes for the account screens. LoginActivity reads the extras and type
 * values from intents, and LoginTypeMapper switches on the types and the generic codes.
 */
package com.evveza.adreader.ui.user.account;

public interface LoginConstants {

    // extras
    String EXTRA_LOGIN_TYPE = "login_type";
    String EXTRA_SHOW_CHANGE_BTN = "show_change_btn";
    String EXTRA_LOGIN_TRACE = "login_trace";
    String EXTRA_PRIVACY_FROM = "key_privacy_from";

    // login types
    int TYPE_DEFAULT_LOGIN = 0;
    int TYPE_BIND_PHONE = 1;

    /**
     * These share the values 0 and 1 with the login types, so a raw int cannot tell a scene from a
     * type.
     */
    int SCENE_LOGIN = 0;
    int SCENE_BIND = 1;

    // generic integer codes
    int CODE_TWO = 2;
    /**
     * Must stay distinct from each other and from the two login types, since LoginTypeMapper uses
     * them as case labels in one switch.
     */
    int CODE_THREE = 3;
    int CODE_FOUR = 4;
    int CODE_FIVE = 5;
    int CODE_SIX = 6;
    int CODE_SEVEN = 7;
    int CODE_EIGHT = 8;
    int CODE_NINE = 9;
    int SCENE_CODE_TWO = 2;

    String KEY_WECHAT_LOGIN = "account_manager_wechat_login";
    String KEY_WECHAT_BIND = "account_manager_wechat_bind";
    String KEY_PHONE_LOGIN = "account_manager_phone_login";
    String KEY_PHONE_BIND = "account_manager_phone_bind";
    String KEY_QQ_LOGIN = "account_qq_login";
}
