/*
 * Shows custom-layout toasts for reading rewards, VIP grants and plain messages, styled from the
 * reading settings' night mode and skin. Each show method inflates its own layout, colours it and
 * builds a centred Toast with the caller's duration. Any Exception is caught and printed, so a
 * failure just shows nothing. Most methods skip BaseActivity callers that are not running and
 * inflate from the application context instead of the activity. On API level 25, each toast first
 * goes through hookToastHandler, which uses reflection to wrap the toast's internal handler in
 * SafeHandler.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.common.YYLog;
import com.evveza.common.util.LanguageUtil;

import java.lang.reflect.Field;

public class ToastUtil {

    /**
     * 包装Toast内部Handler，吞掉BadTokenException
     */
    private static class SafeHandler extends Handler {
        /**
         * The toast's original internal handler; every message is delegated to it.
         */
        private final Handler wrappedHandler;

        /**
         * The no-argument Handler constructor binds the wrapper to the calling thread's Looper;
         * only the wrapped handler's message handling is reused.
         */
        public SafeHandler(Handler mHandler) {
            wrappedHandler = mHandler;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
              wrappedHandler.handleMessage(msg);
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    private static void hookToastHandler(Toast toast) {
        try {
            // Reads the private mTN field of Toast, then the mHandler field on that field's
            // declared type, and replaces the handler with a wrapper. A missing field or denied
            // access prints the trace and leaves the toast unchanged.
            Field field = Toast.class.getDeclaredField("mTN");
            field.setAccessible(true);
            Object tn = field.get(toast);
            field = field.getType().getDeclaredField("mHandler");
            field.setAccessible(true);
            Handler mHandler = (Handler) field.get(tn);
            // The handler is already wrapped, so hooking the same internal object again does not
            // nest wrappers.
            if(mHandler instanceof SafeHandler) return;
            field.set(tn, new SafeHandler(mHandler));
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }


    /**
     * 金币书币广告Toast
     */
    public static void showCoinToast(Context context, final int num, final String tips, final int type, final int duration) {
        // Returns silently for a null context or for a BaseActivity whose isRunning is false. A
        // running activity is swapped for its application context before inflating.
        if (context == null) {
            return;
        }
        if (context instanceof BaseActivity) {
            if (!((BaseActivity) context).isRunning) {
                return;
            }
            context = context.getApplicationContext();
        }

        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View rootView = inflater.inflate(R.layout.toast_read_get_coin, null);
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_coin_icon);
            TextView textView = (TextView) rootView.findViewById(R.id.tv_coin_num);
            TextView textView1 = (TextView) rootView.findViewById(R.id.tv_tips);
            ViewGroup.LayoutParams layoutParams = textView1.getLayoutParams();
            // Only the tips view is widened, to 146 dp. Changing the params object before the view
            // is attached is enough, because layout reads it later.
            layoutParams.width = DensityUtil.dp2px(146);
            // With no settings, the layout's default background, icon and colours are kept. Night
            // mode takes precedence over skin; skin 5 gets its own icon and number colour, and any
            // other skin gets the normal ones.
            ReadSettingInfo settingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            if (settingInfo != null) {
                if (settingInfo.isNight()) {
                    ViewGroup mRootView = (ViewGroup) rootView.findViewById(R.id.toast_coin_root);
                    mRootView.setBackgroundResource(R.drawable.dlg_bg_shadow_night_10);
                    // Only type 1 gets the coin icon; type 2 and any other type get the cash icon.
                    if (type == 1) {
                        imageView.setImageResource(R.drawable.icon_toast_coin_night);
                    } else {
                        imageView.setImageResource(R.mipmap.icon_toast_cash_night);
                    }
                    textView.setTextColor(context.getResources().getColor(R.color.color_8a5b00));
                    textView1.setTextColor(context.getResources().getColor(R.color.color_8e8e8e));
                } else {
                    if (settingInfo.getSkin() == 5) {
                        if (type == 1) {
                            imageView.setImageResource(R.drawable.icon_toast_coin_brown);
                        } else {
                            imageView.setImageResource(R.mipmap.icon_toast_cash_gray);
                        }
                        textView.setTextColor(context.getResources().getColor(R.color.color_d5900d));
                    } else {
                        if (type == 1) {
                            imageView.setImageResource(R.drawable.icon_toast_coin_normal);
                        } else {
                            imageView.setImageResource(R.mipmap.icon_toast_cash);
                        }
                        textView.setTextColor(context.getResources().getColor(R.color.color_ffbd3e));
                    }
                }
            }
            if (type == 2) {
                // Type 2 treats num as hundredths: num 1234 shows 12.34 and num 5 shows 0.05.
                // String.format uses the default locale, so the decimal separator can vary.
                float cash_amount = num / 100f;
                String amount = String.format("%.2f", cash_amount);
                textView.setText(context.getString(R.string.toast_cash_num, amount));

                YYLog.logE("readTimeTask", "  toast 现金 == " + num + "    amount == " + cash_amount + "    cash_amount == " + amount);
            } else {
                // Every type other than 2, including 1, shows num as a whole count.
                textView.setText(context.getString(R.string.toast_coin_num, num + ""));
            }
            textView1.setText(tips);
            // The toast uses the application context when the caller was a running BaseActivity,
            // and otherwise the context passed in.
            Toast toastStart = new Toast(context);
            // Only API level 25 gets the handler wrapper; on other versions the toast is shown as
            // built.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                hookToastHandler(toastStart);
            }
            toastStart.setGravity(Gravity.CENTER, 0, 0);
            toastStart.setDuration(duration);
            toastStart.setView(rootView);
            toastStart.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 付费章节领取VIP
     */
    public static void showVipToast(Context context, final int duration, final String tips) {
        // Uses the same context checks as showCoinToast. The main line is a fixed success text and
        // tips fill the second line.
        if (context == null) {
            return;
        }
        if (context instanceof BaseActivity) {
            if (!((BaseActivity) context).isRunning) {
                return;
            }
            context = context.getApplicationContext();
        }

        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View rootView1 = inflater.inflate(R.layout.toast_read_get_vip, null);
            TextView textView = (TextView) rootView1.findViewById(R.id.tv_vip_num);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(146);
            textView.setText("领取成功");
            TextView textView1 = (TextView) rootView1.findViewById(R.id.tv_tips);
            textView1.setText(tips);
            Toast toastStart = new Toast(context);

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                hookToastHandler(toastStart);
            }
            toastStart.setGravity(Gravity.CENTER, 0, 0);
            toastStart.setDuration(duration);
            toastStart.setView(rootView1);
            toastStart.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resolves the string with the caller's context, which must be non-null, then defers to
     * showToast, which repeats the null and running checks.
     */
    public static void showToastByResId(final Context context, int resId, final int duration) {
        if (context == null) {
            return;
        }
        showToast(context, context.getResources().getString(resId), duration);
    }


    /**
     * 自定义Toast
     */
    public static void showToast(final Context context, final String message, final int duration) {
        if (context == null) {
            return;
        }
        if (context instanceof BaseActivity) {
            if (!((BaseActivity) context).isRunning) {
                return;
            }
        }
        // BaseActivity callers that are not running are skipped, but the toast is always built
        // from EvveZaApplication's context, whatever context was passed.
        Context mContext = EvveZaApplication.getContext();
        try {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View mRootView = inflater.inflate(R.layout.module_view_toast, null);
            TextView mMessageView = (TextView) mRootView.findViewById(R.id.module_view_toast_message);

            ReadSettingInfo info = ReadDataManager.getInstance().getReadSettingInfo();
            // Night mode swaps the root background and uses grey text; otherwise the text is white
            // on the layout's default background.
            if (info != null && info.isNight()) {
                ViewGroup mRootView1 = (ViewGroup) mRootView.findViewById(R.id.module_view_toast_root);
                mRootView1.setBackgroundResource(R.drawable.dlg_bg_shadow_night_10);
                mMessageView.setTextColor(0xff666666);
            } else {
                mMessageView.setTextColor(0xffffffff);
            }


            // The message goes through LanguageUtil.getRealStr before display, which showAppToast
            // does not do.
            mMessageView.setText(LanguageUtil.getRealStr(message));

            Toast mToast = new Toast(mContext);
            //Android 7.1.1 Toast Bug适配
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                ToastUtil.hookToastHandler(mToast);
            }

            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(duration);
            mToast.setView(mRootView);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike showToast and the coin and VIP toasts, this method does not check whether a
     * BaseActivity is running, and it inflates from the given context as is.
     */
    public static void showTwoLineToast(final Context context, final String message1, final String message2, final int duration) {
        if (context == null) {
            return;
        }
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View mRootView = inflater.inflate(R.layout.module_view_toast_two_line, null);
            TextView mMessageView1 = (TextView) mRootView.findViewById(R.id.module_view_toast_message1);
            TextView mMessageView2 = (TextView) mRootView.findViewById(R.id.module_view_toast_message2);
            ReadSettingInfo info = ReadDataManager.getInstance().getReadSettingInfo();
            if (info != null && info.isNight()) {
                ViewGroup mRootView1 = (ViewGroup) mRootView.findViewById(R.id.module_view_toast_root);
                mRootView1.setBackgroundResource(R.drawable.dlg_bg_shadow_night_10);
                mMessageView1.setTextColor(0xff666666);
                mMessageView2.setTextColor(0xff666666);
            } else {
                mMessageView1.setTextColor(0xffffffff);
                mMessageView2.setTextColor(0xffffffff);
            }
            mMessageView1.setText(message1);
            // A null or empty second message hides that line with GONE, so the toast shrinks to
            // one line.
            if (!TextUtils.isEmpty(message2)) {
                mMessageView2.setText(message2);
                mMessageView2.setVisibility(View.VISIBLE);
            } else {
                mMessageView2.setVisibility(View.GONE);
            }
            Toast mToast = new Toast(context);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                ToastUtil.hookToastHandler(mToast);
            }
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(duration);
            mToast.setView(mRootView);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs no caller context: everything is built from the application context, with no running
     * check, and the message is shown exactly as passed.
     */
    public static void showAppToast(String message, final int duration) {
        try {
            Context context = EvveZaApplication.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View mRootView = inflater.inflate(R.layout.module_view_toast, null);
            TextView mMessageView = (TextView) mRootView.findViewById(R.id.module_view_toast_message);

            ReadSettingInfo info = ReadDataManager.getInstance().getReadSettingInfo();
            if (info != null && info.isNight()) {
                ViewGroup mRootView1 = (ViewGroup) mRootView.findViewById(R.id.module_view_toast_root);
                mRootView1.setBackgroundResource(R.drawable.dlg_bg_shadow_night_10);
                mMessageView.setTextColor(0xff666666);
            } else {
                mMessageView.setTextColor(0xffffffff);
            }


            mMessageView.setText(message);

            Toast mToast = new Toast(EvveZaApplication.getContext());

            //Android 7.1.1 Toast Bug适配
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                ToastUtil.hookToastHandler(mToast);
            }

            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(duration);
            mToast.setView(mRootView);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单行VIP提示Toast
     */
    public static void showVipToastText(Context context, final int duration, final String tips) {
        // Uses the same checks and layout as showVipToast, but tips replace the main line and
        // tv_tips keeps whatever the layout defines.
        if (context == null) {
            return;
        }
        if (context instanceof BaseActivity) {
            if (!((BaseActivity) context).isRunning) {
                return;
            }
            context = context.getApplicationContext();
        }

        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View rootView1 = inflater.inflate(R.layout.toast_read_get_vip, null);
            TextView textView = (TextView) rootView1.findViewById(R.id.tv_vip_num);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(146);
            textView.setText(tips);

            Toast toastStart = new Toast(context);

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                hookToastHandler(toastStart);
            }
            toastStart.setGravity(Gravity.CENTER, 0, 0);
            toastStart.setDuration(duration);
            toastStart.setView(rootView1);
            toastStart.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
