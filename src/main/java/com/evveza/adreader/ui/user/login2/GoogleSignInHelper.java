/*
 * Static helpers for Google sign-in. Each builds options that ask for an ID token for the given
 * client ID plus the email address, then either launches the sign-in activity or signs the client
 * out. The sign-in result returns to the caller's onActivityResult under selfRequestCode;
 * NewLoginActivity matches it against LoginModel.REQUEST_CODE_GOOGLE_SIGN_IN.
 */
package com.evveza.adreader.ui.user.login2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleSignInHelper {

    private static final String TAG = "n";

    public static void signOut(Context context, String clientID) {
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientID)
                .requestEmail()
                .build();
        GoogleSignInClient signInClient = GoogleSignIn.getClient(context, signInOptions);
        // The context must be an Activity or this cast throws; the completion result is not acted
        // on.
        signInClient.signOut().addOnCompleteListener((Activity) context, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

            }
        });
    }
    public static void signIn(Activity activity,  String clientID, int selfRequestCode) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int errorCode = api.isGooglePlayServicesAvailable(activity);
        // When Play services are missing or outdated, this returns silently with no dialog and no
        // result callback.
        if (errorCode != ConnectionResult.SUCCESS) {
            return;
        }
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientID)
                .requestEmail()
                .build();
        GoogleSignInClient signInClient = GoogleSignIn.getClient(activity, signInOptions);
        Intent signInIntent = signInClient.getSignInIntent();
        // The chosen account comes back in the result Intent and is read with
        // GoogleSignIn.getSignedInAccountFromIntent.
        activity.startActivityForResult(signInIntent, selfRequestCode);
    }
}
