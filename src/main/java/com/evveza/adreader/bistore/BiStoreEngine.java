/*
 * Collects analytics events as one-line JSON arrays appended to a log file in app-specific
 * external storage, then periodically turns that file into retry files and uploads them through
 * BiReporter. A single instance is created when the class loads, and its constructor makes it
 * TimeTaskLoop's main listener, so each startTask tick runs uploadLogs. The tick moves bilog.txt
 * aside, splits it into retry files of up to BATCH_SIZE lines, and uploads each retry file whose
 * tid passes isTidValid, deleting it on success or when expired. Most report methods skip the file
 * and send directly; several store their tid and JSON in SettingsStore first and set a done flag
 * only on success, so a resend reuses the same payload. Helpers build the "s"/"tr"/"at" parameter
 * maps, trace strings and query strings.
 */
package com.evveza.adreader.bistore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bi.BiReporter;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.ExposureStats;
import com.evveza.common.TimeTaskLoop;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.data.AppState;
import com.evveza.sea.ad.AdManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * 埋点事件存储引擎
 * 1. 打点事件写入本地文件，由周期任务转存为重试文件并批量上报
 * 2. 提供各种常用事件上报接口
 */
public class BiStoreEngine implements TimeTaskLoop.TaskListener {

    private static final String TAG = "BiStoreEngine";

    private static final String ERROR_TAG = "BiErrorInfo";

    /**
     * Created eagerly when the class is first loaded, so the constructor's registration with
     * TimeTaskLoop happens at that point, before any getInstance call returns.
     */
    @SuppressLint("StaticFieldLeak")
    private static final BiStoreEngine INSTANCE = new BiStoreEngine();

    private BiStoreEngine() {
        registerTaskListener();
    }

    public static synchronized BiStoreEngine getInstance() {
        return INSTANCE;
    }

    private final long TIMEOUT_MS = 90000L;
    /**
     * Largest number of log lines per retry file; for example, 2500 pending lines become three
     * files of 1000, 1000 and 500 lines.
     */
    private final int BATCH_SIZE = 1000;
    /**
     * Relative path that getExternalFile resolves under Context.getExternalFilesDir; the part
     * before the last '/' becomes the directory and the rest the file name.
     */
    final String BI_DIR = "app/bi";
    private final String LOG_FILE_PATH = BI_DIR + "/bilog.txt";
    /**
     * uploadLogs renames the live log to this name before splitting it, so later writeLog calls
     * start a fresh bilog.txt instead of appending to lines being processed.
     */
    private final String TEMP_LOG_FILE_PATH = BI_DIR + "/bilog_temp.txt";
    /**
     * Retry files are named this prefix plus a tid plus ".txt"; uploadLogs recovers the tid by
     * removing the prefix and the last four characters.
     */
    private final String RETRY_FILE_NAME_PREFIX = "bilog_retry_";
    final String RETRY_FILE_PATH_PREFIX = BI_DIR + "/" + RETRY_FILE_NAME_PREFIX;

    /**
     * Produces a "key=value" string in the form appendQuery expects, e.g. type 3 gives "t=3".
     */
    public String getTypeParam(int type) {
        return "t=" + type;
    }

    public String getAlgParam(String alg) {
        return "alg=" + alg;
    }

    /**
     * "s" holds source as an Integer and "tr" the trace as given, which may be null; "at" is added
     * only when append is non-empty.
     */
    public Map<String, Object> buildParams(int source, String tract, String append) {
        Map<String, Object> params = new HashMap<>();
        params.put("s", source);
        params.put("tr", tract);
        if (!TextUtils.isEmpty(append)) {
            params.put("at", append);
        }
        return params;
    }

    /**
     * Joins args into "key=value" pairs separated by '&' and stores them under "at"; e.g.
     * {autoOpen=1} gives at="autoOpen=1". Pair order follows the map's iteration order, values are
     * not encoded, an empty map adds no "at", and a null args map throws NullPointerException.
     */
    public Map<String, Object> buildParamsWithArgs(int source, String tract, Map<String, String> args) {
        Map<String, Object> params = new HashMap<>();
        params.put("s", source);
        params.put("tr", tract);
        StringBuilder tmp = new StringBuilder();
        Iterator it = args.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            tmp.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        String append = "";
        // Any entry makes tmp start with '&', which substring(1) drops.
        if (tmp.length() > 1) {
            append = tmp.substring(1);
        }
        if (!TextUtils.isEmpty(append)) {
            params.put("at", append);
        }
        return params;
    }

    /**
     * Examples with prevSourceName "A": empty trace and sourceStr gives "A"; sourceStr "3" gives
     * "Ax3"; trace "T" gives "T_A" or "T_Ax3". A null prevSourceName is concatenated as the text
     * "null".
     */
    public String buildTrace(String trace, String prevSourceName, String sourceStr) {
        if (TextUtils.isEmpty(trace)) {
            if (TextUtils.isEmpty(sourceStr)) {
                return prevSourceName;
            } else {
                return prevSourceName + "x" + sourceStr;
            }
        } else {
            if (TextUtils.isEmpty(sourceStr)) {
                return trace + "_" + prevSourceName;
            } else {
                return trace + "_" + prevSourceName + "x" + sourceStr;
            }
        }
    }

    /**
     * Unlike buildTrace, the "x" separator is added even when sourceStr is empty. Example: trace
     * "T", prev "A", source "3" and args {k=v} give "T_Ax3?k=v", with the joined pairs passed
     * through AppHelper.urlDecode first. Empty args add nothing, and null args throw
     * NullPointerException.
     */
    public String buildTraceWithArgs(String trace, String prevSourceName, String sourceStr, Map<String, String> args) {
        String result = "";
        if (!TextUtils.isEmpty(trace)) {
            result = trace + "_" + prevSourceName + "x" + sourceStr;
        } else {
            result = prevSourceName + "x" + sourceStr;
        }
        StringBuilder tmp = new StringBuilder();
        Iterator it = args.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            tmp.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        String append = "";
        if (tmp.length() > 1) {
            append = tmp.substring(1);
        }
        if (!TextUtils.isEmpty(append)) {
            append = "?" + AppHelper.urlDecode(append);
            result+=append;
        }
        return result;
    }

    /**
     *
     * @param params 参数列表，注意格式为key=value
     */
    public String appendQuery(String url, String...params) {
        // No params, or exactly one empty string, returns url unchanged; otherwise the params are
        // joined with '&' after a '?', e.g. appendQuery("u", "a=1", "b=2") gives "u?a=1&b=2".
        if (params.length<=0 || (params.length == 1 && "".equals(params[0]))) {
            return url;
        }
        StringBuilder tmp = new StringBuilder();
        for (int i=0;i<params.length;i++) {
            if (i==0) {
                tmp.append(params[i]);
                continue;
            }
            tmp.append("&").append(params[i]);
        }
        return url + "?" + tmp.toString();
    }


    /**
     * If getExternalFile returns null, the delete call throws NullPointerException, which is
     * caught and printed, so the method never throws.
     */
    private void deleteFile(Context context, String filePath) {
        try {
            File file = getExternalFile(context, filePath);
            file.delete();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将本地日志转存为重试文件，并批量上报未过期的重试文件
     */
    public void uploadLogs() {
        // The whole pass runs as one low-priority background task; uploadLogs itself returns as
        // soon as the task is submitted.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.LOW) {
            @Override
            public void run() {
                File updateFile = getExternalFile(EvveZaApplication.getContext(), TEMP_LOG_FILE_PATH);
                // getExternalFile returns null when external storage is unavailable; the pass then
                // stops without touching retry files.
                if (updateFile == null) {
                    return;
                }
                // The live log is moved aside only if no temp file is left from an earlier pass; a
                // leftover temp file is split first, and new lines stay in bilog.txt until a later
                // pass.
                if (!updateFile.exists()) {
                    File normalFile = getExternalFile(EvveZaApplication.getContext(), LOG_FILE_PATH);
                    if (normalFile == null) {
                        return;
                    }
                    if (normalFile.exists()) {
                        renameLogFile(normalFile, updateFile);
                    }
                }
                if (updateFile.exists()) {
                    List<String> logs = new ArrayList<>();
                    // Each batch gets a fresh tid, so every retry file has its own name and its
                    // own expiry clock.
                    for (String log : readLines(updateFile)) {
                        logs.add(log);
                        if (logs.size() >= BATCH_SIZE) {
                            writeRetryFile(EvveZaApplication.getContext(), generateTid(), logs);
                            logs.clear();
                        }
                    }
                    // Writes the final partial batch; 1000 lines exactly leave nothing here.
                    if (logs.size() > 0) {
                        writeRetryFile(EvveZaApplication.getContext(), generateTid(), logs);
                        logs.clear();
                    }
                    // The temp file is removed only after every batch has been written to a retry
                    // file.
                    deleteFile(EvveZaApplication.getContext(), TEMP_LOG_FILE_PATH);
                }

                // listFiles splits "app/bi" into directory "app" and name "bi", so this lists the
                // entries of app/bi; the null check covers File.list returning null when it is not
                // a directory.
                String[] files = listFiles(EvveZaApplication.getContext(), BI_DIR);
                if (files != null) {
                    for (String fileName : files) {
                        // The match uses contains, not a prefix test; bilog.txt and bilog_temp.txt
                        // never contain "bilog_retry_", so only retry files reach upload.
                        if (fileName.contains(RETRY_FILE_NAME_PREFIX)) {
                            final String filePath = BI_DIR + "/" + fileName;
                            List<String> currLogs = readLines(getExternalFile(EvveZaApplication.getContext(), filePath));
                            // For "bilog_retry_<tid>.txt" this yields "<tid>".
                            String tidUUID = fileName.substring(RETRY_FILE_NAME_PREFIX.length(), fileName.length() - 4);
                            if (isTidValid(tidUUID)) {
                                // The file is deleted only in onSuccess; on failure it stays in
                                // place and is tried again on the next pass until isTidValid
                                // rejects it.
                                BiReporter.reportBus(EvveZaApplication.getContext(), fileName, tidUUID, currLogs, new BiReporter.ReportCallback() {
                                    @Override
                                    public void onSuccess(String fileName) {
                                        deleteFile(EvveZaApplication.getContext(), filePath);
                                    }

                                    @Override
                                    public void onFail() {

                                    }
                                });
                            } else {
                                // Files judged expired are dropped without being sent.
                                deleteFile(EvveZaApplication.getContext(), filePath);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 按key上报一次性事件，上报成功前复用同一tid和数据
     */
    public void reportOnce(HashMap<String, Object> params, final String key, String eventId) {
        // Once-only pattern: the done flag is checked first, then the tid and JSON are created
        // only if none are stored and saved before sending. A resend after failure therefore
        // reuses the same tid and payload, including its original "t" timestamp, and the key
        // counts as done only after onSuccess.
        if (SettingsStore.isImmBiComDone(key)) {
            return;
        }
        String tid = SettingsStore.getImmBiComTid(key);
        if (TextUtils.isEmpty(tid)) {
            tid = generateTid();
            SettingsStore.saveImmBiComTid(key, tid);
        }
        String data = SettingsStore.getImmBiComData(key);
        if (TextUtils.isEmpty(data)) {
            data = buildEventJson(eventId, "show", params);
            SettingsStore.saveImmBiComData(key, data);
        }
        // Skips sending when no JSON could be built.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", tid, data, new BiReporter.ReportCallback() {
            @Override
            public void onSuccess(String fileName) {
                SettingsStore.markImmBiCom(key);
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 上报应用启动事件 50-1-1，上报成功后不再上报
     */
    public void reportAppStart() {
        // Same once-only pattern as reportOnce, using SettingsStore's PutOpenSplash flag, tid and
        // data; the event carries an empty "d" map.
        if (SettingsStore.isPutOpenSplash()) {
            return;
        }
        String tid = SettingsStore.getPutOpenSplashTid();
        if (TextUtils.isEmpty(tid)) {
            tid = generateTid();
            SettingsStore.setPutOpenSplashTid(tid);
        }
        String data = SettingsStore.getPutOpenSplashData();
        if (TextUtils.isEmpty(data)) {
            data = buildEventJson("50-1-1", "show", new HashMap<>());
            SettingsStore.setPutOpenSplashData(data);
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }

        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", tid, data, new BiReporter.ReportCallback() {
            @Override
            public void onSuccess(String fileName) {
                SettingsStore.markPutOpenSplash();
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 上报自动开书事件 50-1-4，上报成功后不再上报
     */
    public void reportAutoOpen(int bookId, boolean autoOpen, String trace) {
        // Once-only pattern keyed by the PutOpenRead values. Because the JSON is stored on the
        // first call, later calls with a different bookId, trace or autoOpen still send that first
        // payload until one send succeeds.
        if (SettingsStore.isPutOpenRead()) {
            return;
        }
        String tid = SettingsStore.getPutOpenReadTid();
        if (TextUtils.isEmpty(tid)) {
            tid = generateTid();
            SettingsStore.setPutOpenReadTid(tid);
        }
        String data = SettingsStore.getPutOpenReadData();
        if (TextUtils.isEmpty(data)) {
            HashMap<String,String> args = new HashMap<>();
            if (autoOpen) {
                args.put(AUTO_OPEN_KEY, "1");
            } else {
                args.put(AUTO_OPEN_KEY, "0");
            }
            // bookId goes into "s", trace into "tr", and the flag into "at" as "autoOpen=1" or
            // "autoOpen=0".
            data = buildEventJson("50-1-4", "show", buildParamsWithArgs(bookId, trace, args));
            SettingsStore.setPutOpenReadData(data);
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }

        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", tid, data, new BiReporter.ReportCallback() {
            @Override
            public void onSuccess(String fileName) {
                SettingsStore.markPutOpenRead();
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 上报隐私协议前后及打开首页的耗时打点 50-1-2，上报成功后不再上报
     */
    public void reportPrivacyTiming(long beforePrivacy, long beforeUpdate, long afterUpdate) {
        // Once-only pattern keyed by the PutOpenMain values, with "s" 0 and empty "tr".
        if (SettingsStore.isPutOpenMain()) {
            return;
        }
        String tid = SettingsStore.getPutOpenMainTid();
        if (TextUtils.isEmpty(tid)) {
            tid = generateTid();
            SettingsStore.setPutOpenMainTid(tid);
        }
        String data = SettingsStore.getPutOpenMainData();
        if (TextUtils.isEmpty(data)) {
            HashMap<String,String> args = new HashMap<>();
            // beforeUpdate is sent as "after_privacy" and afterUpdate as "open_main"; values are
            // sent as passed, with no unit conversion.
            args.put("before_privacy", String.valueOf(beforePrivacy));
            args.put("after_privacy", String.valueOf(beforeUpdate));
            args.put("open_main", String.valueOf(afterUpdate));
            data = buildEventJson("50-1-2", "show", buildParamsWithArgs(0, "", args));
            SettingsStore.setPutOpenMainData(data);
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }

        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", tid, data, new BiReporter.ReportCallback() {
            @Override
            public void onSuccess(String fileName) {
                SettingsStore.markPutOpenMain();
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 上报启动开书结果 50-1-7，失败时bookId记为0
     */
    public void reportOpenResult(boolean result, int bookId, int type, int errorCode, String errorMsg, int source, String subSource) {
        // Nothing is stored here: each call builds a fresh tid and payload and sends it once, with
        // no done flag and no resend.
        String tid = generateTid();
        HashMap<String,String> args = new HashMap<>();
        // On success the args carry the book details, with type under "autoOpen"; on failure only
        // errorCode and errorMsg are sent, and "s" becomes 0.
        if (result) {
            args.put("bookId", String.valueOf(bookId));
            args.put("source", String.valueOf(source));
            args.put("subSource", subSource);
            args.put("autoOpen", String.valueOf(type));
        } else {
            args.put("errorCode", String.valueOf(errorCode));
            args.put("errorMsg", errorMsg);
            bookId = 0;
        }
        String data = buildEventJson("50-1-7", "show", buildParamsWithArgs(bookId, "", args));
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", tid, data, new BiReporter.ReportCallback() {
            @Override
            public void onSuccess(String fileName) {
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 上报重试次数 50-1-8，上报成功后不再上报
     */
    public void reportRetry(int retryCount) {
        // Once-only pattern gated by isDefaultOpenBookPending and closed by markDefaultOpenBook;
        // the retryCount from the first stored payload is what gets resent.
        if (SettingsStore.isDefaultOpenBookPending()) {
            return;
        }
        String tid = SettingsStore.getDefaultOpenBookTid();
        if (TextUtils.isEmpty(tid)) {
            tid = generateTid();
            SettingsStore.setDefaultOpenBookTid(tid);
        }
        String data = SettingsStore.getDefaultOpenBookData();
        if (TextUtils.isEmpty(data)) {
            HashMap<String,String> args = new HashMap<>();
            args.put("retryCount", String.valueOf(retryCount));
            data = buildEventJson("50-1-8", "show", buildParamsWithArgs(0, "", args));
            SettingsStore.setDefaultOpenBookData(data);
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }

        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", tid, data, new BiReporter.ReportCallback() {
            @Override
            public void onSuccess(String fileName) {
                SettingsStore.markDefaultOpenBook();
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 上报默认开书结果 50-1-9，上报成功后不再上报；失败时bookId记为0
     */
    public void reportLoadResult(boolean result, int bookId, int errorCode, String errorMsg, int source, String subSource, int retryCount) {
        // Once-only pattern keyed by the DefaultOpenBookResult values; retryCount is added in both
        // branches, and a failure sends "s" as 0.
        if (SettingsStore.isDefaultOpenBookResult()) {
            return;
        }
        String tid = SettingsStore.getDefaultOpenBookResultTid();
        if (TextUtils.isEmpty(tid)) {
            tid = generateTid();
            SettingsStore.setDefaultOpenBookResultTid(tid);
        }
        String data = SettingsStore.getDefaultOpenBookResultData();
        if (TextUtils.isEmpty(data)) {
            HashMap<String,String> args = new HashMap<>();
            if (result) {
                args.put("bookId", String.valueOf(bookId));
                args.put("source", String.valueOf(source));
                args.put("subSource", subSource);
            } else {
                bookId = 0;
                args.put("errorCode", String.valueOf(errorCode));
                args.put("errorMsg", errorMsg);
            }
            args.put("retryCount", String.valueOf(retryCount));
            data = buildEventJson("50-1-9", "show", buildParamsWithArgs(bookId, "", args));
            SettingsStore.setDefaultOpenBookResultData(data);
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", tid, data, new BiReporter.ReportCallback() {
            @Override
            public void onSuccess(String fileName) {
                SettingsStore.markDefaultOpenBookResult();
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 上报深度链接事件
     */
    public void reportDeepLink(String event, String ysBookId, int bookId, int errorCode, String errorMsg) {
        // event must be non-null because equals is called on it. For "50-3-1" the errorMsg
        // argument is sent as "channelId"; only "50-3-3" adds errorCode and errorMsg.
        HashMap<String,String> args = new HashMap<>();
        if (event.equals("50-3-1")) {
            if (!TextUtils.isEmpty(errorMsg)) {
                args.put("channelId", errorMsg);
            }
        }
        args.put("deepLinkBookId", ysBookId);
        // bookId appears both in "at" and as "s".
        args.put("bookId", String.valueOf(bookId));
        if (event.equals("50-3-3")) {
            args.put("errorCode", String.valueOf(errorCode));
            args.put("errorMsg", errorMsg);
        }
        String data = buildEventJson(event, "show", buildParamsWithArgs(bookId, "", args));
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", generateTid(), data, new BiReporter.ReportCallback() {
            @Override
            public void onSuccess(String fileName) {

            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 立即上报点击事件，isFirst取自本地存储
     */
    public void reportRiskBusEvent(String file, BiReporter.ReportCallback callback) {
        // isFirst is "1" when SettingsStore.isFirstStart is true and "2" otherwise; the event uses
        // action "click" and goes to reportRiskBus with the caller's callback and no empty-data
        // check.
        HashMap<String,String> args = new HashMap<>();
        args.put("isFirst", SettingsStore.isFirstStart()?"1":"2");
        String data = buildEventJson(file, "click", buildParamsWithArgs(0, "", args));
        BiReporter.reportRiskBus(EvveZaApplication.getContext(), generateTid(), data, callback);
    }

    /**
     * Same as reportRiskBusEvent, but with action "show" and isFirst taken from the argument.
     */
    public void reportRiskBusShow(String file, BiReporter.ReportCallback callback, boolean isFirst) {
        HashMap<String,String> args = new HashMap<>();
        args.put("isFirst", isFirst?"1":"2");
        String data = buildEventJson(file, "show", buildParamsWithArgs(0, "", args));
        BiReporter.reportRiskBus(EvveZaApplication.getContext(), generateTid(), data, callback);
    }

    /**
     * 上报分享事件，50-4-3 时附带错误信息
     */
    public void reportShare(String file, String ysBookId, String userId, String userChannel, int errorCode, String errorMsg) {
        // file must be non-null; errorCode and errorMsg are added only for "50-4-3".
        HashMap<String,String> args = new HashMap<>();
        args.put("userId", userId);
        args.put("shareChannel", userChannel);
        args.put("deepLinkBookId", ysBookId);
        if (file.equals("50-4-3")) {
            args.put("errorCode", String.valueOf(errorCode));
            args.put("errorMsg", errorMsg);
        }
        // "s" is ysBookId converted with YYUtils.str2Int.
        String data = buildEventJson(file, "show", buildParamsWithArgs(YYUtils.str2Int(ysBookId), "", args));
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", generateTid(), data, new BiReporter.ReportCallback() {
            @Override
            public void onSuccess(String fileName) {

            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 上报信息 50-5-3
     * @param info 信息内容
     */
    public void reportInfo(String info) {
        // Sends one fire-and-forget event with a new tid; the JSON is also written to the error
        // log before sending.
        HashMap<String,String> args = new HashMap<>();
        args.put("info", info);
        String data = buildEventJson("50-5-3", "show", buildParamsWithArgs(0, "", args));
        YYLog.logE(TAG, "data = " + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", generateTid(), data, new BiReporter.ReportCallback() {
            @Override
            public void onSuccess(String fileName) {

            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 上报弹窗检测信息 50-5-1
     */
    public void reportDialogInfo(String dialogFragmentInfo, String decorViewInfo, String screenAd, String bannerAd, String other) {
        // The five strings are joined into "at" unencoded, so an '&' or '=' inside one of them
        // cannot be told apart from the separators.
        HashMap<String,String> args = new HashMap<>();
        args.put("fragment", dialogFragmentInfo);
        args.put("decorView", decorViewInfo);
        args.put("screenAd", screenAd);
        args.put("bannerAd", bannerAd);
        args.put("other", other);
        String data = buildEventJson("50-5-1", "show", buildParamsWithArgs(0, "", args));
        YYLog.logE(TAG, "data = " + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", generateTid(), data, new BiReporter.ReportCallback() {
            @Override
            public void onSuccess(String fileName) {

            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 上报信息 50-5-2
     * @param info 信息内容
     */
    public void reportDataInfo(String info) {
        // Same flow as reportInfo, but with event "50-5-2".
        HashMap<String,String> args = new HashMap<>();
        args.put("info", info);
        String data = buildEventJson("50-5-2", "show", buildParamsWithArgs(0, "", args));
        YYLog.logE(TAG, "data = " + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", generateTid(), data, new BiReporter.ReportCallback() {
            @Override
            public void onSuccess(String fileName) {

            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 上报性别选择打点事件 50-1-5，上报成功后不再上报
     * @param data 事件数据
     */
    public void reportLaunchParams(Map<String,Object> data) {
        // Once-only pattern keyed by the ChoseSex values; the caller's map becomes "d" as it is,
        // without passing through buildParamsWithArgs.
        if (SettingsStore.isChoseSex()) {
            return;
        }
        String tid = SettingsStore.getChoseSexTid();
        if (TextUtils.isEmpty(tid)) {
            tid = generateTid();
            SettingsStore.setChoseSexTid(tid);
        }
        String dataStr = SettingsStore.getChoseSexData();
        if (TextUtils.isEmpty(dataStr)) {
            dataStr = buildEventJson("50-1-5", "show", data);
            SettingsStore.setChoseSexData(dataStr);
        }
        if (TextUtils.isEmpty(dataStr)) {
            return;
        }
        BiReporter.reportBusSyncly(EvveZaApplication.getContext(), "", tid, dataStr, new BiReporter.ReportCallback() {
            @Override
            public void onSuccess(String fileName) {
                SettingsStore.markChoseSex();
            }

            @Override
            public void onFail() {
            }
        });
    }

    final String AUTO_OPEN_KEY = "autoOpen";

    /**
     * 遍历参数key，遇到非 s、tr、at 的key即返回，不修改参数
     */
    private void stripReservedKeys(Map<String, ? extends Object> args, String tid) {
        if (args != null && args.size() > 0) {
            Iterator it = args.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                if (!"s".equals(key) && !"tr".equals(key) && !"at".equals(key)) {
                    return;
                }
            }
        }
    }

    /**
     * 从tid中解析时间戳，解析失败时返回当前时间
     */
    private long getTidTime(String tid) {
        // Skips a leading segment as long as the stored user id, drops the last six characters,
        // and parses the rest as epoch milliseconds. A null user id, a tid that is too short or a
        // non-numeric middle throws, and the fallback is the current time, which isTidValid then
        // treats as fresh.
        long tidTime = 0;
        String userId = SettingsStore.getUserId();
        try {
            tidTime = Long.parseLong(tid.substring(userId.length(), tid.length() - 6));
        } catch (Exception e) {
            tidTime = System.currentTimeMillis();
        }
        return tidTime;
    }

    /**
     * 异步将台账文本追加写入本地日志文件，文本为空或长度小于5时不写入
     *
     * @param n 台账文本
     */
    public void writeLog(String baseMode, final String n) {
        // Strings that are null or shorter than five characters are dropped before any task is
        // submitted.
        if (n==null || n.length() < 5) {
            return;
        }
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.LOW) {
            @Override
            public void run() {
                // If getExternalFile returns null, appendLine's FileWriter constructor throws
                // NullPointerException, which appendLine catches, so the line is lost without an
                // error reaching the caller.
                File mFile = getExternalFile(EvveZaApplication.getContext(), LOG_FILE_PATH);
                appendLine(mFile, n);
            }
        });
    }

    /**
     * Returns lines without their terminators, so the "\r\n" written by appendLine is stripped. It
     * reads with the platform default charset, and on IOException it returns the lines read so
     * far.
     */
    private List<String> readLines(File file) {
        List<String> lines = new ArrayList<>();
        try {
            InputStream is = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            while ((line = br.readLine()) != null) {
                lines.add(line);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }

    /**
     * Splits at the last '/': "app/bi/bilog.txt" becomes getExternalFilesDir("app/bi") plus
     * "/bilog.txt". A path without '/' makes substring(0, -1) throw, which is caught, so the
     * result is null, as it also is when the external files directory is unavailable.
     */
    private File getExternalFile(Context context, String filePath) {
        File file = null;
        try {
            file = context.getExternalFilesDir(filePath.substring(0, filePath.lastIndexOf("/")));
        }catch (Exception e){
            e.printStackTrace();
        }
        if(file == null) return null;

        return new File(file.getPath() + "/" + filePath.substring(filePath.lastIndexOf("/") + 1));
    }

    /**
     * Returns an empty array when the directory cannot be resolved; File.list can still return
     * null, which uploadLogs checks.
     */
    private String[] listFiles(Context context, String filePath) {
        File file = getExternalFile(context, filePath);
        if(file == null){
            return new String[]{};
        }
        return file.list();
    }

    private void renameLogFile(File normalFile, File updateFile) {
        try{
            normalFile.renameTo(updateFile);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * nextInt(999999) gives 0 to 999998; taking it modulo 900000 and adding 100000 always gives
     * six digits in 100000 to 999999, e.g. 950000 becomes 150000. With the 32-character
     * hyphen-free lowercase UUID in front, each tid is 38 characters long.
     */
    private String generateTid() {
        int tidMd5Value = new Random().nextInt(999999);
        tidMd5Value = tidMd5Value%900000 + 100000;
        return UUID.randomUUID().toString().replace("-", "").toLowerCase() + tidMd5Value;
    }

    /**
     * Lines are joined with "\r\n", substring(2) drops the leading separator, and appendLine adds
     * the final one, so ["a","b"] is written as "a\r\nb\r\n". An empty list writes nothing and
     * creates no file.
     */
    private void writeRetryFile(Context context, String tid, List<String> logs) {
        File reportFile = getExternalFile(context, RETRY_FILE_PATH_PREFIX + tid + ".txt");
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < logs.size(); i++) {
            result.append("\r\n");
            result.append(logs.get(i));
        }
        if (logs.size() > 0) {
            appendLine(reportFile, result.substring(2));
        }
    }

    /**
     * 向文件追加新行
     */
    private void appendLine(File file, String newLine) {
        // Append mode creates the file when it is absent. Write errors are printed and swallowed,
        // and the writer is closed in finally even after a failed write.
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file, true);
            fileWriter.write(newLine + "\r\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 周期任务主调度
     */
    private void registerTaskListener() {
        // setMainListener takes a single listener, so this instance is the one TimeTaskLoop calls
        // back.
        TimeTaskLoop.getInstance().setMainListener(this);
    }

    /**
     * Called by TimeTaskLoop on each tick; it only submits the background pass, so the tick does
     * not wait for file or network work.
     */
    @Override
    public void startTask() {
        uploadLogs();
    }

    /**
     * tid生成时间在两天以内视为有效
     */
    private boolean isTidValid(String tid) {
        // 172800000 ms is 2 × 24 × 3600 × 1000, which is 48 hours. A tid time in the future gives
        // a negative difference and counts as valid.
        long tidTime = getTidTime(tid);
        return System.currentTimeMillis() - tidTime < 172800000L;
    }

    /**
     * 构建一组事件json，用于上报
     */
    private String buildEventJson(String e, String a, Map<String, ? extends Object> d) {
        // Wraps one event map in a list, so the JSON is an array with a single object holding e,
        // v, a, d and t. Because t is set at build time, stored once-only payloads keep the time
        // of their first build.
        Map<String,Object> data = new HashMap<>();
        data.put("e", e);
        data.put("v", AppHelper.getVersionName());
        data.put("a", a);
        data.put("d", d);
        data.put("t", System.currentTimeMillis());
        List<Map<String,Object>> logs = new ArrayList<>();
        logs.add(data);
        return AppHelper.toJsonString(logs);
    }

    /**
     * 上报事件，并记录本地台账
     * @param e 事件名
     * @param a 事件动作
     * @param d 事件数据
     */
    public void logEvent(String e, String a, Map<String, ? extends Object> d) {
        try {
            // Events with an empty name are ignored and nothing is written.
            if (TextUtils.isEmpty(e)) {
                return;
            }
            stripReservedKeys(d, e);
            if (AdManager.AdDebugConfig.enabled) {
                String debugInfo = "e == " + e + "  d == " + d.toString() + "  v == " + AppHelper.getVersionName() + "  a == " + a
                        + "  t == " + System.currentTimeMillis();
            }
            // The event is only appended to the local log here; it is uploaded on a later
            // TimeTaskLoop tick by uploadLogs.
            String content = buildEventJson(e, a, d);
            if (content != null) {
                writeLog("", content);
            }
            // For channel type 1 and the two store events, "s" is added to bucket 8001's exposure
            // on "show" and a click for any other action. This applies only when book_store_recom
            // is "1".
            if (AppState.AppChannel.getChannelType() == 1 && ("33-8-1".equals(e) || "33-14-1".equals(e))) {
                // The flag is compared with the string "1", so an Integer 1 in d does not match. A
                // null d throws here, and the outer catch handles it.
                if ("1".equals(d.get("book_store_recom")) && d.containsKey("s")) {
                    if ("show".equals(a)) {
                        ExposureStats.instance.getBucket("8001").recordShow(String.valueOf(d.get("s")));
                    } else {
                        ExposureStats.instance.getBucket("8001").recordClick(String.valueOf(d.get("s")));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
