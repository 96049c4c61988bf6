/*
 * Shows the appeal screen with the signed-in user's id and wires the back image to close it. A
 * show event is logged through BiStoreEngine each time the screen is created.
 */
package com.evveza.adreader.ui.teenager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.data.AccountManager;

import java.util.HashMap;

public class AppealActivity extends BaseActivity {

    private void goBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_appeal);

        findViewById(R.id.image_back).setOnClickListener(this::goBack);
        TextView idText = findViewById(R.id.text_id);
        // Assumes getUserInfo() returns a user. Its userId is appended to the fixed prefix text.
        idText.setText("您的当前账户id：" + AccountManager.instance.getUserInfo().userId);

        BiStoreEngine.getInstance().logEvent("61-3-8", "show", new HashMap<>());
    }
}
