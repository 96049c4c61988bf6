/*
 * Wraps the Facebook SDK login flow in a lazily created singleton. registerCallback has to run
 * before logIn so that the static CallbackManager exists; the hosting activity then forwards
 * onActivityResult here, the manager routes the result to the SDK, and the SDK fires the
 * registered LoginCallback. After a successful login, requestUserInfo runs a Graph "me" request
 * for the id and name, then chains into fetchPictureUrl for a 500x500 profile image URL, and
 * reports all three through UserInfoCallback.
 */
package com.evveza.adreader.ui.user.login2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

import org.json.JSONObject;

public class FacebookLoginHelper {
    private static FacebookLoginHelper instance;
    /**
     * Shared by every caller; it is replaced on each registerCallback call and read by
     * onActivityResult.
     */
    private static CallbackManager callbackManager;


    private FacebookLoginHelper() {
    }
    public interface PictureCallback{
         void onPicture(String url);
     }
    /**
     * With a null or empty id this returns without invoking the callback at all, so the caller
     * gets no answer.
     */
    private void fetchPictureUrl(String facebookUserId, PictureCallback callback) {
        if (facebookUserId == null || facebookUserId.length() == 0) {
            return;
        }

        Bundle params = new Bundle();
        // With redirect off, the Graph picture endpoint returns JSON holding data.url instead of
        // the image bytes, which is what the parsing below expects.
        params.putBoolean("redirect", false);
        params.putString("height", "500");
        params.putString("type", "normal");
        params.putString("width", "500");

        GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/" + facebookUserId + "/picture",
                params,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        // A missing response, a Graph error and a missing JSON body each report an
                        // empty string rather than null.
                        if (response == null) {
                            callback.onPicture("");
                            return;
                        }
                        if (response.getError() != null) {
                            callback.onPicture("");
                            return;
                        }
                        JSONObject responseInfo = response.getJSONObject();
                        if (responseInfo == null) {
                            callback.onPicture("");
                            return;
                        }
                        String imgUrl = "";
                        try {
                            // A missing data object or url key throws here and is swallowed,
                            // leaving imgUrl empty.
                            imgUrl = responseInfo.getJSONObject("data").getString("url");
                        } catch (Exception ignored) {

                        }
                        callback.onPicture(imgUrl);
                    }
                }
        );
        request.executeAsync();
    }

    /**
     * Double-checked creation, so concurrent first calls build a single instance.
     */
    public static FacebookLoginHelper getInstance() {
        if (instance == null) {
            synchronized (FacebookLoginHelper.class) {
                if (instance == null) {
                    instance = new FacebookLoginHelper();
                }
            }
        }
        return instance;
    }

    public void logIn(Activity activity) {
        // Only public_profile is requested; the outcome arrives through onActivityResult and the
        // callback set in registerCallback.
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    public interface UserInfoCallback{
        void onUserInfo(String userId, String userName, String userImg);
    }
    /**
     * A null Graph object yields three empty strings. Otherwise optString gives "" for a missing
     * id, and fetchPictureUrl then returns silently, so in that case the callback is never called.
     */
    public void requestUserInfo(LoginResult loginResult, UserInfoCallback callback) {
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        if (object == null) {
                            callback.onUserInfo("", "", "");
                            return;
                        }
                        String userId = object.optString("id");
                        String userName = object.optString("name");
                        fetchPictureUrl(userId, new PictureCallback() {
                            @Override
                            public void onPicture(String url) {
                                callback.onUserInfo(userId, userName, url);
                            }
                        });
                    }
                });
        Bundle parameters = new Bundle();
        // Many fields are requested, but only id and name are read from the reply.
        parameters.putString("fields", "id,name,email,link,gender,birthday,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public interface LoginCallback{
         void onSuccess(LoginResult loginResult);
         void onCancel();
         void onError(FacebookException exception);
     }
    public void registerCallback(Context context, LoginCallback callback){
        // A fresh manager is created each time, so results go only to the most recently registered
        // callback.
        callbackManager = CallbackManager.Factory.create();
        if(callbackManager != null){
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }

                @Override
                public void onError(FacebookException exception) {
                    if (callback != null) {
                        callback.onError(exception);
                    }
                }

                @Override
                public void onSuccess(LoginResult loginResult) {
                    // A null result is dropped without notifying the caller.
                    if (loginResult != null) {
                        if (callback != null) {
                            callback.onSuccess(loginResult);
                        }
                    }
                }
            });
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before any registerCallback call there is no manager, so results are ignored.
        if (callbackManager != null){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
