package com.evveza.adreader.bi;

import android.content.Context;

import com.evveza.adreader.bean.log.CaptureLogBean;
import com.evveza.common.database.DefaultKV;

import java.util.Collections;

/**
 * The reader's page-flip mode as last chosen, kept for the reports, and the shelf's save errors
 * sent to the error log.
 */
public class FlipModeStore {

    private static final String KEY_FLIP_MODE = "key_flip_mode";

    public static void setFlipMode(Context context, int flipMode) {
        DefaultKV.getInstance(context).putValue(KEY_FLIP_MODE, flipMode);
    }

    /**
     * Sent as one error-log entry with no url or code.
     */
    public static void reportError(Context context, Exception e) {
        CaptureLogBean log = new CaptureLogBean("", 0, String.valueOf(e), System.currentTimeMillis());
        BiReporter.reportErrorLog(context, Collections.singletonList(log));
    }
}
