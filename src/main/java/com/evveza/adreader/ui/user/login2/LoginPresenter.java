/*
 * Drives Google and Facebook sign-in for the login screen and turns each third-party account into
 * a server login. initData builds the Google sign-in client into the model and registers a
 * Facebook callback. startGoogleLogin and startFacebookLogin show the loading indicator and hand
 * off to the provider, whose results come back through handleGoogleSignInResult or the Facebook
 * callback. Both paths end in loginWithGoogle or loginWithFacebook, which call the model and, on a
 * code-0 response that converts to a UserSaveInfo, report success to the activity on the main
 * dispatcher. Most other outcomes only hide the loading indicator.
 */
package com.evveza.adreader.ui.user.login2;

import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.mvp.YLPresenter;
import com.evveza.common.util.Util;
import com.evveza.data.user.UserSaveInfo;

public class LoginPresenter extends YLPresenter<NewLoginActivity, LoginModel> {

    /**
     * startGoogleLogin reads model.googleSignInClient, so this must run before any Google login
     * starts.
     */
    @Override
    protected void initData() {
        initGoogleClient();
        initFacebookLogin();
    }

    private void initFacebookLogin() {
        // Registered against the activity. Each outcome hides the loading shown by
        // startFacebookLogin, except onSuccess with a null result, which does nothing.
        FacebookLoginHelper.getInstance().registerCallback(ui, new FacebookLoginHelper.LoginCallback() {
            private void hideLoadingOnCancel() {
                ui.hideLoading();
            }

            // facebookId must not be null here, since isEmpty is called on it directly.
            private void forwardFacebookLogin(String facebookId, String facebookName, String facebookAvatar) {
                // An empty id means the profile request failed: only the loading is closed.
                if (facebookId.isEmpty()) {
                    doUI(() -> hideLoading());
                    return;
                }
                loginWithFacebook(facebookId, facebookName, facebookAvatar);
            }

            @Override
            public void onSuccess(LoginResult result) {

                // A null result sends no profile request, so the loading indicator stays shown.
                if (result != null) {
                    // The profile request reports id, name and avatar, which are forwarded
                    // unchanged to the server login.
                    FacebookLoginHelper.getInstance()
                            .requestUserInfo(result, (facebookId, facebookName, facebookAvatar) -> forwardFacebookLogin(facebookId, facebookName, facebookAvatar));
                }
            }

            @Override
            public void onCancel() {
                doUI(() -> hideLoadingOnCancel());
            }

            private void hideLoadingOnError() {
                ui.hideLoading();
            }

            @Override
            public void onError(FacebookException error) {
                doUI(() -> hideLoadingOnError());
            }
        });
    }


    private void initGoogleClient() {
        // Asks for the account id, the email and an ID token issued for the client id held in the
        // google_clint_id string resource.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                        .requestId()
                                        .requestEmail()
                                        .requestIdToken(ui.getResources().getString(R.string.google_clint_id))
                                        .build();
        // Kept on the model so startGoogleLogin can build the sign-in intent later.
        model.googleSignInClient = GoogleSignIn.getClient(ui, gso);
    }

    private void hideLoading() {
        ui.hideLoading();
    }

    @Override
    protected void initIntentData() {

    }

    /**
     * Called with the task from the Google sign-in result. When sign-in failed, getResult throws
     * ApiException, and the only effect is that the loading indicator is hidden.
     */
    public void handleGoogleSignInResult(@NonNull Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account;
            // A null account ends the method without hiding the loading indicator.
            account = completedTask.getResult(ApiException.class);
            //验证成功，得到账号信息
            if (account != null) {
                // A missing photo URL becomes an empty string, so the avatar sent to the server is
                // never null.
                String avatarUri = account.getPhotoUrl() == null ?"":account.getPhotoUrl().toString();
                loginWithGoogle(account.getId(), account.getDisplayName(), avatarUri);
            }
        } catch (ApiException e) {
            e.printStackTrace();
            doUI(() -> hideLoading());
        }
    }

    public void startFacebookLogin() {
        // Login only proceeds when the package com.facebook.katana is installed. Otherwise a tip
        // toast is shown and no loading appears.
        if (!AppUtils.isPackageInstalled(EvveZaApplication.getInstance(), "com.facebook.katana")) {
            ToastUtil.showToast(Util.getApp(), ui.getResources().getString(R.string.install_facebook_tips), Toast.LENGTH_SHORT);
        } else {
            ui.showLoading();
            FacebookLoginHelper.getInstance().logIn(ui);
        }
    }

    public void startGoogleLogin() {
        // Loading is shown before the sign-in screen opens and is hidden later by
        // handleGoogleSignInResult or the login listener.
        ui.showLoading();
        Intent signInIntent = model.googleSignInClient.getSignInIntent();
        // The outcome arrives in the activity's onActivityResult under this request code.
        ui.startActivityForResult(signInIntent, LoginModel.REQUEST_CODE_GOOGLE_SIGN_IN);
    }

    public void loginWithFacebook(String facebookId, String facebookName, String facebookAvatar) {
        model.loginWithFacebook(ui, facebookId, facebookName, facebookAvatar, new ApiListener() {
            private void hideLoading() {
                ui.hideLoading();
            }
            @Override
            public void onFailure(int code, String msg) {
                doUI(() -> hideLoading());
            }

            private void notifyLoginSuccess(UserSaveInfo userSaveInfo1) {
                // The Facebook path passes 9 where loginWithGoogle passes 8.
                ui.onLoginSuccess(userSaveInfo1, 9);
            }

            @Override
            public void onResponse(ApiResponse response) {
                // Success needs both code 0 and data that converts to UserSaveInfo. A code-0
                // response whose data does not convert falls through to hiding the loading.
                if (response.getCode() == 0) {
                    UserSaveInfo userSaveInfo = AppHelper.convertToClass(response.getData(), UserSaveInfo.class);
                    if(userSaveInfo != null) {
                        // The return skips the hideLoading below, so on success the loading
                        // indicator is not hidden by this presenter.
                        Coroutines.launch(Dispatcher.MAIN, () -> notifyLoginSuccess(userSaveInfo));
                        return;
                    }
                }
                doUI(() -> hideLoading());
            }
        });
    }

    public void loginWithGoogle(String googleId, String googleName, String googleAvatar) {
        model.loginWithGoogle(ui, googleId, googleName, googleAvatar, new ApiListener() {
            private void hideLoading() {
                ui.hideLoading();
            }
            @Override
            public void onFailure(int code, String msg) {
                doUI(() -> hideLoading());
            }
            private void notifyLoginSuccess(UserSaveInfo userSaveInfo1) {
                ui.onLoginSuccess(userSaveInfo1, 8);
            }
            @Override
            public void onResponse(ApiResponse response) {
                // Same rule as the Facebook path: code 0 plus convertible data reports success
                // with 8, and anything else only hides the loading.
                if (response.getCode() == 0) {
                    UserSaveInfo userSaveInfo = AppHelper.convertToClass(response.getData(), UserSaveInfo.class);
                    if(userSaveInfo != null) {
                        Coroutines.launch(Dispatcher.MAIN, () -> notifyLoginSuccess(userSaveInfo));
                        return;
                    }
                }
                doUI(() -> hideLoading());
            }
        });
    }
}
