/*
 * Lets the user pick a boy or girl reading preference and saves it to the server. init reads the
 * starting value from the intent extra set by start, marks that choice, and wires the two images
 * and the OK button. Tapping an image updates selectedSex and the images, and OK posts selectedSex
 * under the tag updateSex. On a code-0 reply the screen closes, and when the reply converts to
 * user info, that info is stored, the choice is saved locally and it is broadcast on the EventBus.
 * Failures show a toast. The tag is cancelled before each submit and in onDestroy.
 */
package com.evveza.adreader.ui.user.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.data.AccountManager;
import com.evveza.data.user.UserSaveInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class UserReadPrefActivity extends YYBaseActivity {

	/**
	 * Intent extra key under which start passes the initial choice.
	 */
	static final String KEY_COIN_SEX = "key_coin_sex";

	/**
	 * Null when the extra is absent. selectSex ignores null and unknown.
	 */
	String initSex ;

	/**
	 * Starts empty so selectSex can call equals on it. It stays empty until boy or girl is chosen.
	 */
	String selectedSex = "";

	ProgressBar progressBar;

	private ImageView boyImage;

	private ImageView girlImage;

	private View headLine;

	@Override
	public void init() {
		headLine = findViewById(R.id.v_head_line);
		progressBar = (ProgressBar) findViewById(R.id.pb_loading);
		initSex  = getIntent().getStringExtra(KEY_COIN_SEX);
		headLine.setVisibility(View.GONE);
		if (selectedSex == null){
			selectedSex = "";
		}
		findViewById(R.id.tv_ok).setOnClickListener(view -> onOkClicked(view));
		boyImage = (ImageView) findViewById(R.id.chose_sex_boy_img);
		girlImage = (ImageView) findViewById(R.id.chose_sex_girl_img);
		boyImage.setOnClickListener(view -> onBoyClicked(view));
		girlImage.setOnClickListener(view -> onGirlClicked(view));
		// Applying the intent value marks its image and enables OK before the user taps anything.
		selectSex(initSex);
	}

	private void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	private void onOkClicked(View view) {
		// Repeat taps that ClickUtil reports as too quick are ignored, so one press sends one
		// request.
		if (ClickUtil.isFastDoubleClick()) {
			return;
		}
		// The flag is set before the request is sent, so it stays set even if the request fails.
		AppHelper.setNoSexFlag();
		submitSex();
	}

	private void onBoyClicked(View view) {
		if (ClickUtil.isFastDoubleClick()) {
			return;
		}
		selectSex("boy");
	}

	private void onGirlClicked(View view) {
		if (ClickUtil.isFastDoubleClick()) {
			return;
		}
		selectSex("girl");
	}

	private void showToastOnUi(String message) {
		showToast(message);
	}


	private void submitSex() {
		// Any earlier request with the same tag is cancelled before a new one is sent.
		HttpEngine.getInstance().cancel("updateSex");
		HashMap<String, String> params = new HashMap<>();
		// The choice goes to the server in the form field updateSex, the same string used as the
		// request tag.
		params.put("updateSex", selectedSex);
		progressBar.setVisibility(View.VISIBLE);
		ApiEngine.postFormASyncWithTag("updateSex", ActionUrl.getUrl(EvveZaApplication.getContext(), 33, params), params, new ApiListener() {
			@Override
			public void onFailure(int code, String msg) {
				// Both callbacks hide the progress bar and show toasts through YYHandler.runOnUi
				// rather than touching views directly.
				dismissLoading();
				showErrorMessage("网络异常，请检查网络。");
			}

			@Override
			public void onResponse(ApiResponse response) {
				dismissLoading();
				// Code 0 closes the screen even when the data does not convert. The local save and
				// the event happen only when it converts.
				if (response.getCode() == 0) {
					UserSaveInfo userSaveInfo = AppHelper.convertToClass(response.getData(), UserSaveInfo.class);
					if (userSaveInfo != null) {
						AccountManager.instance.saveUserInfo(userSaveInfo);
						SettingsStore.saveSexType(selectedSex);
						// Event 1003 carries the new choice to EventBus subscribers.
						EventBus.getDefault().post(new BusStringEvent(1003, selectedSex));
					}
					finish();
				}else {
					showErrorMessage(response.getMsg());
				}
			}
		}, true);
	}

	private void selectSex(String sex) {
		// null and unknown leave the current choice and the OK button as they are.
		if (sex == null || "unknown".equals(sex)){
			return;
		}
		// Re-selecting the current choice skips the image swap. A string other than boy or girl
		// still becomes selectedSex but changes no image.
		if (!selectedSex.equals(sex)) {
			if ("boy".equals(sex)) {
				boyImage.setImageResource(R.drawable.vector_sex_choose_boy_selected);
				girlImage.setImageResource(R.drawable.vector_sex_choose_girl_normal);
			}
			if ("girl".equals(sex)) {
				girlImage.setImageResource(R.drawable.vector_sex_choose_girl_selected);
				boyImage.setImageResource(R.drawable.vector_sex_choose_boy_normal);
			}
			selectedSex = sex;
		}
		// OK is only ever enabled here, never disabled.
		if (!TextUtils.isEmpty(selectedSex)) {
			findViewById(R.id.tv_ok).setEnabled(true);
		}
	}

	@Override
	public String getTitleName() {
		return "阅读偏好";
	}

	@Override
	public int getContentResId() {
		return R.layout.activity_user_read_pref;
	}

	public static void start(Context context, String sex) {
		Intent intent = new Intent(context, UserReadPrefActivity.class);
		intent.putExtra(KEY_COIN_SEX, sex);
		context.startActivity(intent);
	}

	void dismissLoading() {
		// Covers calls made before init has found the progress bar.
		if (progressBar == null) return;
		YYHandler.getInstance().runOnUi(() -> hideProgressBar());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any pending updateSex request when the screen goes away.
		HttpEngine.getInstance().cancel("updateSex");
	}

	public void showErrorMessage(String msg) {
		YYHandler.getInstance().runOnUi(() -> showToastOnUi(msg));
	}
}
