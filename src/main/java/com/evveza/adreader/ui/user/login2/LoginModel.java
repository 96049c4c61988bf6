/*
 * Sends a third-party login identity to the server. Each method puts the platform user id, name
 * and avatar URL into one map, hands that map both to ActionUrl (action 120 for Facebook, 119 for
 * Google) and to the form body, and posts it asynchronously. The response goes to the caller's
 * ApiListener.
 */
package com.evveza.adreader.ui.user.login2;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.ui.mvp.YLModel;

import java.util.HashMap;

public class LoginModel extends YLModel<LoginPresenter> {
    /**
     * Passed as the request code for the Google sign-in intent and matched again in
     * NewLoginActivity.onActivityResult.
     */
    public static final int REQUEST_CODE_GOOGLE_SIGN_IN = 201;
    public GoogleSignInClient googleSignInClient;

    public void loginWithFacebook(Context context, String facebookUserId, String facebookUserName, String facebookUserHeadImgUrl, ApiListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("facebookUserId", facebookUserId);
        map.put("facebookUserName", facebookUserName);
        map.put("facebookUserHeadImgUrl", facebookUserHeadImgUrl);
        ApiEngine.postFormASync(context,
                ActionUrl.getUrl(context, 120, map),
                map, listener, null, true);
    }

    public void loginWithGoogle(Context context, String googleUserId, String googleUserName, String googleUserHeadImgUrl, ApiListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("googleUserId", googleUserId);
        map.put("googleUserName", googleUserName);
        map.put("googleUserHeadImgUrl", googleUserHeadImgUrl);
        ApiEngine.postFormASync(context,
                ActionUrl.getUrl(context, 119, map),
                map, listener, null, true);
    }
}
