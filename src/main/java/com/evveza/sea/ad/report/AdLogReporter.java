/*
 * Collects ad event records (need-show, material, material pull, real show, should-click, show,
 * click, display end, pool) as JSON lines in per-type in-memory buffers and writes them to
 * minute-stamped files under the ad directory. A periodic task flushes the buffers and, on a
 * backing-off schedule, sweeps earlier minutes' files through a temp file into batched retry
 * files. Each retry file is then parsed back into payload objects, encrypted and posted to the
 * endpoint for its type. A retry file is deleted only after its upload succeeds, so failed uploads
 * are resent on a later sweep.
 */
package com.evveza.sea.ad.report;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.evveza.common.TimeTaskLoop;
import com.evveza.common.YYUtils;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.common.io.YYFileUtils;
import com.evveza.common.json.YYType;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;
import com.evveza.sea.ad.AdManager;
import ad.request.AdRequester;
import com.evveza.sea.ad.payload.AdBaseInfo;
import com.evveza.sea.ad.payload.AdExposureInfo;
import com.evveza.sea.ad.payload.AdFullInfo;
import com.evveza.sea.ad.payload.AdLoadInfo;
import com.evveza.sea.ad.payload.AdMaterialInfo;
import com.evveza.sea.ad.payload.AdPlayInfo;
import com.evveza.sea.ad.payload.AdReportInfo;
import com.evveza.sea.ad.payload.AdRequestBody;
import app.ad.url.UrlSigner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single shared reporter that also acts as the timer loop's ad listener, so startTask runs on each
 * loop tick once the instance exists.
 */
public class AdLogReporter implements TimeTaskLoop.TaskListener {
    /**
     * Holder idiom: INSTANCE is built once, on the first getInstance call, under the JVM's
     * class-initialization lock, which also registers the listener in the constructor.
     */
    private static class InstanceHolder {
        private static final AdLogReporter INSTANCE = new AdLogReporter();
    }

    /**
     * Type codes choose both the class a logged line is parsed into and the endpoint a retry file
     * is posted to; uploadRetryFiles uses 0 to mean a file name matched no type.
     */
    public interface AdLogType {
        int TYPE_NEED_SHOW = 1;
        int TYPE_MATERIAL = 2;
        int TYPE_MATERIAL_PULL = 3;
        int TYPE_SHOW = 4;
        int TYPE_CLICK = 5;
        int TYPE_DISPLAY_END = 6;
        int TYPE_ADLOG = 7;
        int TYPE_POOL = 8;
        int TYPE_REAL_SHOW = 9;
        int TYPE_SHOULD_CLICK = 10;
    }

    /**
     * maxDelayMillis, delayMillis and delayStepMillis are never used as a wait; startTask treats
     * them only as a counter of early ticks (0, 20000, 40000, 60000 and then one more step).
     */
    final long maxDelayMillis = 60 * 1000L;
    long delayMillis = 0;
    final long delayStepMillis = 20 * 1000L;

    /**
     * Counts skipped ticks once the early phase is over; a sweep runs on every third tick.
     */
    private int retryRound = 0;

    /**
     * Lines per retry file when a temp file is split; the buffer thresholds are multiples of it,
     * measured in characters rather than records.
     */
    final int batchSize = 1000;
    /**
     * Relative directory passed to YYFileUtils together with the context; every log, temp and
     * retry path below is built from it.
     */
    private final String adDirectory = "app/ad";

    /**
     * Each log type has a buffer, a base log path that gets a minute suffix on flush, one temp
     * path used while splitting, and a retry prefix that identifies its retry files.
     */
    private final StringBuffer needShowBuffer = new StringBuffer();
    private final String needShowLogName = "ad_need_show_log.txt";
    final String needShowLogPath = adDirectory + "/" + needShowLogName;
    private final String needShowTempPath = adDirectory + "/ad_need_show_log_temp.txt";
    private final String needShowRetryName = "ad_need_show_log_retry_";
    private final String needShowRetryPath = adDirectory + "/" + needShowRetryName;

    private final StringBuffer materialBuffer = new StringBuffer();
    private final String materialLogName = "ad_material_log.txt";
    final String materialLogPath = adDirectory + "/" + materialLogName;
    private final String materialTempPath = adDirectory + "/ad_material_log_temp.txt";
    private final String materialRetryName = "ad_material_log_retry_";
    private final String materialRetryPath = adDirectory + "/" + materialRetryName;

    private final StringBuffer materialPullBuffer = new StringBuffer();
    private final String materialPullLogName = "ad_material_pull_log.txt";
    final String materialPullLogPath = adDirectory + "/" + materialPullLogName;
    private final String materialPullTempPath = adDirectory + "/ad_material_pull_log_temp.txt";
    private final String materialPullRetryName = "ad_material_pull_log_retry_";
    private final String materialPullRetryPath = adDirectory + "/" + materialPullRetryName;

    private final StringBuffer realShowBuffer = new StringBuffer();
    private final String realShowLogName = "ad_real_show_log.txt";
    final String realShowLogPath = adDirectory + "/" + realShowLogName;
    private final String realShowTempPath = adDirectory + "/ad_real_show_log_temp.txt";
    private final String realShowRetryName = "ad_real_show_log_retry_";
    private final String realShowRetryPath = adDirectory + "/" + realShowRetryName;

    private final StringBuffer shouldClickBuffer = new StringBuffer();
    private final String shouldClickLogName = "ad_should_click_log.txt";
    final String shouldClickLogPath = adDirectory + "/" + shouldClickLogName;
    private final String shouldClickTempPath = adDirectory + "/ad_should_click_log_temp.txt";
    private final String shouldClickRetryName = "ad_should_click_log_retry_";
    private final String shouldClickRetryPath = adDirectory + "/" + shouldClickRetryName;

    private final StringBuffer showBuffer = new StringBuffer();
    private final String showLogName = "ad_show_log.txt";
    final String showLogPath = adDirectory + "/" + showLogName;
    private final String showTempPath = adDirectory + "/ad_show_log_temp.txt";
    private final String showRetryName = "ad_show_log_retry_";
    private final String showRetryPath = adDirectory + "/" + showRetryName;

    private final StringBuffer clickBuffer = new StringBuffer();
    private final String clickLogName = "ad_click_log.txt";
    final String clickLogPath = adDirectory + "/" + clickLogName;
    private final String clickTempPath = adDirectory + "/ad_click_log_temp.txt";
    private final String clickRetryName = "ad_click_log_retry_";
    private final String clickRetryPath = adDirectory + "/" + clickRetryName;

    private final StringBuffer displayEndBuffer = new StringBuffer();
    private final String displayEndLogName = "ad_display_end_log.txt";
    final String displayEndLogPath = adDirectory + "/" + displayEndLogName;
    private final String displayEndTempPath = adDirectory + "/ad_display_end_log_temp.txt";
    private final String displayEndRetryName = "ad_display_end_log_retry_";
    private final String displayEndRetryPath = adDirectory + "/" + displayEndRetryName;


    /**
     * The adlog group has no buffer and no add method here; its file is moved to retry by its
     * fixed path, without a minute suffix.
     */
    private final String adLogPath = adDirectory + "/adlog.txt";
    private final String adLogTempPath = adDirectory + "/adlog_temp.txt";
    private final String adLogRetryName = "adlog_retry_";
    private final String adLogRetryPath = adDirectory + "/" + adLogRetryName;

    private final StringBuffer poolBuffer = new StringBuffer();
    private final String poolLogName = "ad_pool_log.txt";
    final String poolLogPath = adDirectory + "/" + poolLogName;
    private final String poolTempPath = adDirectory + "/ad_pool_log_temp.txt";
    private final String poolRetryName = "ad_pool_log_retry_";
    private final String poolRetryPath = adDirectory + "/" + poolRetryName;

    /**
     * Turns one log file into batched retry files: the log is renamed to the temp path, the temp
     * file is split into chunks of batchSize lines, and the temp file is deleted afterwards. The
     * temp file is the hand-off point, so an interrupted run leaves it in place to be finished
     * later.
     */
    private void moveTempToRetry(final String tempPath, String logPath, String retryLogName) {
        File file = YYFileUtils.getFile(AdManager.getContext(), tempPath);
        if (file == null) {
            return;
        }
        // If a temp file remains from an earlier run, this branch is skipped and that leftover is
        // split instead, while logPath stays untouched until a later sweep.
        if (!file.exists()) {
            // 临时文件不存在时，将当前日志文件改名为临时文件
            File logFile = YYFileUtils.getFile(AdManager.getContext(), logPath);
            if (logFile == null) {
                return;
            }
            if (logFile.exists()) {
                YYFileUtils.renameFile(logFile, file);
            }
        }

        if (file.exists()) {
            List<String> lines = new ArrayList<>();

            // For example 2500 lines become retry files of 1000, 1000 and 500 lines, each saved
            // with a tid derived from the current user id.
            for (String line : YYFileUtils.readFile(file)) {
                lines.add(line);
                if (lines.size() >= batchSize) {
                    YYFileUtils.saveRetryFile(AdManager.getContext(),
                            retryLogName, YYFileUtils.getTid(AdManager.getUserId()), lines);
                    lines.clear();
                }
            }

            // Saves the final partial chunk; with exactly 1000 lines the loop already saved it and
            // the list is empty here.
            if (lines.size() > 0) {
                YYFileUtils.saveRetryFile(AdManager.getContext(), retryLogName, YYFileUtils.getTid(AdManager.getUserId()), lines);
                lines.clear();
            }
            // Deleting the temp file only after every chunk is saved means a crash mid-split
            // re-splits the whole temp file next time, which can repeat chunks that were already
            // saved.
            YYFileUtils.deleteFile(AdManager.getContext(), tempPath);
        }
    }

    /**
     * Each flush method follows one pattern: take a snapshot and clear the buffer under its lock,
     * so appends from other threads land either in this write or in the next one, never in both.
     */
    private void flushClickLog() {
        synchronized (clickBuffer) {
            if (clickBuffer.length() == 0) {
                return;
            }
            String each = clickBuffer.toString();
            clickBuffer.setLength(0);

            // The suffix is the current epoch minute, so all flushes within one minute go to the
            // same file and that file becomes eligible for a sweep once the minute has passed.
            writeLogAsync(each, clickLogPath + currentMinuteSuffix());
        }
    }

    /**
     * Each append method serializes only the first list element as one JSON line ending in CRLF;
     * the add methods have already rejected null or empty lists.
     */
    private void appendClickLog(List<AdBaseInfo> list) {
          synchronized (clickBuffer) {
            clickBuffer.append(Util.Gson.toJson(list.get(0))).append("\r\n");

            // The threshold counts characters, 5 * 1000 = 5000, not records. The nested flush
            // takes the same monitor again, which Java monitors allow because they are reentrant.
            if (clickBuffer.length() > 5 * batchSize) {
                flushClickLog();
            }
        }
    }

    private void flushDisplayEndLog() {
        synchronized (displayEndBuffer) {
            if (displayEndBuffer.length() == 0) {
                return;
            }
            String each = displayEndBuffer.toString();
            displayEndBuffer.setLength(0);

            writeLogAsync(each, displayEndLogPath + currentMinuteSuffix());
        }
    }

    private void appendDisplayEndLog(List<AdBaseInfo> list) {
          synchronized (displayEndBuffer) {
            displayEndBuffer.append(Util.Gson.toJson(list.get(0))).append("\r\n");

            if (displayEndBuffer.length() > 5 * batchSize) {
                flushDisplayEndLog();
            }
        }
    }


    private void flushMaterialLog() {
        synchronized (materialBuffer) {
            if (materialBuffer.length() == 0) {
                return;
            }
            String each = materialBuffer.toString();
            materialBuffer.setLength(0);
            writeLogAsync(each, materialLogPath + currentMinuteSuffix());
        }
    }

    private void flushMaterialPullLog() {
        synchronized (materialPullBuffer) {
            if (materialPullBuffer.length() == 0) {
                return;
            }
            String each = materialPullBuffer.toString();
            materialPullBuffer.setLength(0);
            writeLogAsync(each, materialPullLogPath + currentMinuteSuffix());
        }
    }

    private void appendMaterialPullLog(List<AdBaseInfo> list) {
          synchronized (materialPullBuffer) {
            materialPullBuffer.append(Util.Gson.toJson(list.get(0))).append("\r\n");

            // Material pull lines get a larger threshold of 20 * 1000 = 20000 characters before a
            // flush is forced.
            if (materialPullBuffer.length() > 20 * batchSize) {
                flushMaterialPullLog();
            }
        }
    }
    private void appendMaterialLog(List<AdBaseInfo> list) {
          synchronized (materialBuffer) {
            materialBuffer.append(Util.Gson.toJson(list.get(0))).append("\r\n");

            // Material lines flush past 10 * 1000 = 10000 characters.
            if (materialBuffer.length() > 10 * batchSize) {
                flushMaterialLog();
            }
        }
    }



    private void flushPoolLog() {
        synchronized (poolBuffer) {
            if (poolBuffer.length() == 0) {
                return;
            }
            String each = poolBuffer.toString();
            poolBuffer.setLength(0);
            writeLogAsync(each, poolLogPath + currentMinuteSuffix());
        }
    }


    private void appendPoolLog(List<AdBaseInfo> list) {
        synchronized (poolBuffer) {
            poolBuffer.append(Util.Gson.toJson(list.get(0))).append("\r\n");

            if (poolBuffer.length() > 5 * batchSize) {
                flushPoolLog();
            }
        }
    }

    private void flushRealShowLog() {
        synchronized (realShowBuffer) {
            if (realShowBuffer.length() == 0) {
                return;
            }
            String each = realShowBuffer.toString();
            realShowBuffer.setLength(0);
            writeLogAsync(each, realShowLogPath + currentMinuteSuffix());
        }
    }

    private void appendRealShowLog(List<AdBaseInfo> list) {
        synchronized (realShowBuffer) {
            realShowBuffer.append(Util.Gson.toJson(list.get(0))).append("\r\n");

            if (realShowBuffer.length() > 5 * batchSize) {
                flushRealShowLog();
            }
        }
    }

    private void flushShouldClickLog() {
        synchronized (shouldClickBuffer) {
            if (shouldClickBuffer.length() == 0) {
                return;
            }
            String each = shouldClickBuffer.toString();
            shouldClickBuffer.setLength(0);
            writeLogAsync(each, shouldClickLogPath + currentMinuteSuffix());
        }
    }

    private void appendShouldClickLog(List<AdBaseInfo> list) {
        synchronized (shouldClickBuffer) {
            shouldClickBuffer.append(Util.Gson.toJson(list.get(0))).append("\r\n");

            if (shouldClickBuffer.length() > 5 * batchSize) {
                flushShouldClickLog();
            }
        }
    }


    private void flushShowLog() {
        synchronized (showBuffer) {
            if (showBuffer.length() == 0) {
                return;
            }
            String each = showBuffer.toString();
            showBuffer.setLength(0);
            writeLogAsync(each, showLogPath + currentMinuteSuffix());
        }
    }

    private void appendShowLog(List<AdBaseInfo> list) {
        synchronized (showBuffer) {
            showBuffer.append(Util.Gson.toJson(list.get(0))).append("\r\n");

            if (showBuffer.length() > 5 * batchSize) {
                flushShowLog();
            }
        }
    }


    private void flushNeedShowLog() {
        synchronized (needShowBuffer) {
            if (needShowBuffer.length() == 0) {
                return;
            }
            String each = needShowBuffer.toString();
            needShowBuffer.setLength(0);
            writeLogAsync(each, needShowLogPath + currentMinuteSuffix());
        }
    }

    private void appendNeedShowLog(List<AdBaseInfo> list) {
        synchronized (needShowBuffer) {
            needShowBuffer.append(Util.Gson.toJson(list.get(0))).append("\r\n");

            if (needShowBuffer.length() > 5 * batchSize) {
                flushNeedShowLog();
            }
        }
    }

    /**
     * Empty content is dropped. On the main thread the file write is moved to a background
     * executor task; on any other thread it runs inline, so a flush called from a background task
     * writes synchronously.
     */
    private void writeLogAsync(final String content, final String path) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Compares thread identity with the main looper's thread, so only the UI thread takes the
        // asynchronous branch.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                @Override
                public void run() {
                    File file = YYFileUtils.getFile(AdManager.getContext(), path);
                    if (file != null) {
                        YYFileUtils.writeStrFile(file, content);
                    }
                }
            });

        } else {
            File file = YYFileUtils.getFile(AdManager.getContext(), path);
            if (file != null) {
                YYFileUtils.writeStrFile(file, content);
            }
        }

    }

    public static AdLogReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Whole minutes since the epoch; for example 1,700,000,000,000 ms / 60000 gives 28333333, so a
     * file name ends in ...log.txt28333333.
     */
    private String currentMinuteSuffix() {
        long currentMillis = System.currentTimeMillis();
        return String.valueOf(currentMillis / 60000);
    }


    /**
     * Parses one JSON object per line into the payload class chosen by type; blank lines and types
     * matching no branch are skipped. Any exception, including a null or missing file, is printed
     * and whatever was parsed so far is returned, possibly an empty list.
     */
    public static List<AdBaseInfo> readLogFile(File file, int type) {
        List<AdBaseInfo> infoList = new ArrayList<>();
        try {
            InputStream is = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                if ("".equals(line)) {
                    continue;
                }
                if (type == AdLogType.TYPE_POOL) {
                    AdPlayInfo info = Util.Gson.fromJson(line, AdPlayInfo.class);
                    infoList.add(info);
                    continue;
                }
                if (type == AdLogType.TYPE_NEED_SHOW) {
                    AdLoadInfo info = Util.Gson.fromJson(line, AdLoadInfo.class);
                    infoList.add(info);
                    continue;
                }

                if (type == AdLogType.TYPE_MATERIAL) {
                    AdMaterialInfo info = Util.Gson.fromJson(line, AdMaterialInfo.class);
                    infoList.add(info);
                    continue;
                }
                if (type == AdLogType.TYPE_MATERIAL_PULL) {
                    AdReportInfo info = Util.Gson.fromJson(line, AdReportInfo.class);
                    infoList.add(info);
                    continue;
                }

                // Show, click, display-end, real-show and should-click records all share the
                // exposure payload class.
                if (type == AdLogType.TYPE_SHOW || type == AdLogType.TYPE_CLICK || type == AdLogType.TYPE_DISPLAY_END
                || type == AdLogType.TYPE_REAL_SHOW || type == AdLogType.TYPE_SHOULD_CLICK) {
                    AdExposureInfo info = Util.Gson.fromJson(line, AdExposureInfo.class);
                    infoList.add(info);
                    continue;
                }

                if (type == AdLogType.TYPE_ADLOG) {
                    AdFullInfo info = Util.Gson.fromJson(line, AdFullInfo.class);
                    infoList.add(info);
                    continue;
                }

            }
            is.close();
            return infoList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoList;
    }

    /**
     * Wraps the items in a request envelope of app, user and device fields taken from AdManager,
     * YYAppUtil and YYNet; uuid becomes transId, so each retry file carries its own id.
     */
    private AdRequestBody buildReport(Context context, final List<AdBaseInfo> infoList, String uuid) {
        AdRequestBody requestBody = new AdRequestBody();
        requestBody.userId = AdManager.getUserId();
        requestBody.appId = YYAppUtil.getPackageName(context);
        requestBody.channelId = AdManager.getChannelId();
        requestBody.platId = 9;
        requestBody.version = YYAppUtil.getAppVersionName(context);
        requestBody.appVersion = YYAppUtil.getAppVersionName(context);
        requestBody.srcChannelId = AdManager.getSrcChannelId();
        requestBody.deviceId = AdManager.getDeviceId();
        requestBody.udid = AdManager.getUdid();
        requestBody.insertTimestamp = AdManager.getInsertTimestamp();
        requestBody.ip = YYNet.getIp();
        requestBody.transId = uuid;
        requestBody.items = infoList;
        return requestBody;
    }


    /**
     * Does nothing without a network connection, so the file stays on disk for the next sweep.
     * Otherwise the envelope is serialized, encrypted and sent as the single "data" field.
     */
    private void uploadLogs(Context context, final List<AdBaseInfo> infoList, final String uploadFile, String uuid, String url, int isBatch) {
        if (!Util.Network.isConnected()) {
            return;
        }
        AdRequestBody requestBody = buildReport(context, infoList, uuid);

        String reportJson = Util.Gson.toJson(requestBody);
        String data = YYUtils.encryptOfBk(AdManager.getContext(), reportJson);

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("data", data);

        // transId and isBatch go into the query string before signing, so the signature is
        // computed over them together with the request map.
        AdRequester.request(context,
                UrlSigner.buildSignedUrlWithContext(context, url + "?transId=" + requestBody.transId + "&isBatch=" + isBatch, requestMap),
                requestMap, false, false,
                new YYType<NewApiResponse<Object>>() {
                }.getType(),
                new NewApiListener<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Deleting the uploaded retry file only on success is what makes resending
                        // work: on failure the file remains and uploadRetryFiles picks it up
                        // again.
                        if (!TextUtils.isEmpty(uploadFile)) {
                            YYFileUtils.deleteFile(AdManager.getContext(), uploadFile);
                        }

                    }

                    // Failures are ignored here; the file kept on disk is the only retry
                    // mechanism.
                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }
                });

    }


    /**
     * Uploads every retry file found in the ad directory, using the file name prefix to choose
     * both the parse type and the endpoint.
     */
    public void uploadRetryFiles() {
        String[] files = YYFileUtils.getFileList(AdManager.getContext(), adDirectory);
        if (files == null) {
            return;
        }
        for (String fileName : files) {
            int type = 0;
            String uid = "";
            String url = "";
            // Matching uses contains, so order matters only if one prefix were a substring of
            // another; a name matching none leaves type at 0 and is skipped.
            if (fileName.contains(poolRetryName)) {
                type = AdLogType.TYPE_POOL;
                // The uid is the text after the prefix minus the last four characters; for a name
                // like ad_pool_log_retry_abc.txt it is abc, which assumes the name starts with the
                // prefix.
                uid = fileName.substring(poolRetryName.length(), fileName.length() - 4);
                url = "https://report-api.example/app/notify/v3/poolLogs/create";
            } else if (fileName.contains(needShowRetryName)) {
                type = AdLogType.TYPE_NEED_SHOW;
                uid = fileName.substring(needShowRetryName.length(), fileName.length() - 4);
                url = "https://report-api.example/app/notify/v3/shouldShow/create";
            } else if (fileName.contains(materialRetryName)) {
                type = AdLogType.TYPE_MATERIAL;
                uid = fileName.substring(materialRetryName.length(), fileName.length() - 4);
                url = "https://report-api.example/app/notify/v3/materialInfo/create";
            } else if (fileName.contains(materialPullRetryName)) {
                type = AdLogType.TYPE_MATERIAL_PULL;
                uid = fileName.substring(materialPullRetryName.length(), fileName.length() - 4);
                url = "https://report-api.example/app/notify/v3/materialPull/create";
            } else if (fileName.contains(realShowRetryName)) {
                type = AdLogType.TYPE_REAL_SHOW;
                uid = fileName.substring(realShowRetryName.length(), fileName.length() - 4);
                url = "https://report-api.example/app/notify/v3/realShow/create";
            } else if (fileName.contains(shouldClickRetryName)) {
                type = AdLogType.TYPE_SHOULD_CLICK;
                uid = fileName.substring(shouldClickRetryName.length(), fileName.length() - 4);
                url = "https://report-api.example/app/notify/v3/yyClick/create";
            } else if (fileName.contains(showRetryName)) {
                type = AdLogType.TYPE_SHOW;
                uid = fileName.substring(showRetryName.length(), fileName.length() - 4);
                url = "https://report-api.example/app/notify/v3/show/create";
            } else if (fileName.contains(clickRetryName)) {
                type = AdLogType.TYPE_CLICK;
                uid = fileName.substring(clickRetryName.length(), fileName.length() - 4);
                url = "https://report-api.example/app/notify/v3/click/create";
            } else if (fileName.contains(displayEndRetryName)) {
                type = AdLogType.TYPE_DISPLAY_END;
                uid = fileName.substring(displayEndRetryName.length(), fileName.length() - 4);
                url = "https://report-api.example/app/notify/v3/closeVideo/create";
            } else if (fileName.contains(adLogRetryName)) {
                type = AdLogType.TYPE_ADLOG;
                uid = fileName.substring(adLogRetryName.length(), fileName.length() - 4);
                url = "https://report-api.example/api/advertisement/createBatch";
            }


            if (type != 0) {
                String filePath = adDirectory + "/" + fileName;
                File file = YYFileUtils.getFile(AdManager.getContext(), filePath);

                List<AdBaseInfo> infoList = readLogFile(file, type);
                // A retry file that parses to no records is neither uploaded nor deleted.
                if (infoList.size() > 0) {
                    uploadLogs(AdManager.getContext(), infoList, filePath, uid, url, 1);
                }
            }
        }
    }


    /**
     * Flushes every buffer on a background task, the same flush sequence startTask runs but
     * without sweeping or uploading retry files.
     */
    public void flushAllLogs() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                flushNeedShowLog();
                flushMaterialLog();
                flushMaterialPullLog();
                flushRealShowLog();
                flushShouldClickLog();
                flushShowLog();
                flushClickLog();
                flushDisplayEndLog();
                flushPoolLog();
            }
        });
    }

    /**
     * Each add method rejects a null or empty list, and only list.get(0) is recorded by the
     * matching append method.
     */
    public void addClickLog(List<AdBaseInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        appendClickLog(list);
    }

    public void addDisplayEndLog(List<AdBaseInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        appendDisplayEndLog(list);
    }

    public void addPullLog(List<AdBaseInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        appendMaterialPullLog(list);
    }
    public void addMaterialLog(List<AdBaseInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        appendMaterialLog(list);
    }



    public void addNeedShowLog(List<AdBaseInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        appendNeedShowLog(list);
    }

    /**
     * Private so getInstance is the only way in; it registers this instance as the timer loop's ad
     * listener.
     */
    private AdLogReporter() {
        TimeTaskLoop.getInstance().setAdListener(this);
    }

    /**
     * On each tick all buffers are flushed on a background task, and then a sweep may be
     * scheduled. Because both are separate executor tasks, a sweep can run before this tick's
     * flush has written its files.
     */
    @Override
    public void startTask() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                flushNeedShowLog();
                flushMaterialLog();
                flushMaterialPullLog();
                flushRealShowLog();
                flushShouldClickLog();
                flushShowLog();
                flushClickLog();
                flushDisplayEndLog();
                flushPoolLog();
            }
        });

        // Schedule trace: ticks 1 to 3 (delay 0, 20000, 40000) sweep every time. Tick 4 (60000)
        // and tick 5 only raise retryRound to 1 and then 2, tick 6 resets it and sweeps, and from
        // then on every third tick sweeps.
        if (delayMillis < maxDelayMillis) {
            prepareRetryFiles();
        } else {
            if (retryRound < 2) {
                retryRound++;
            } else {
                retryRound = 0;
                prepareRetryFiles();
            }
        }

        // Since the check uses <=, delayMillis rises once past the cap, from 60000 to 80000, and
        // then stops changing.
        if (delayMillis <= maxDelayMillis)
            delayMillis += delayStepMillis;
    }

    public void addPoolLog(List<AdBaseInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        appendPoolLog(list);
    }

    public void addRealShowLog(List<AdBaseInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        appendRealShowLog(list);
    }

    public void addShouldClickLog(List<AdBaseInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        appendShouldClickLog(list);
    }

    public void addShowLog(List<AdBaseInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        appendShowLog(list);
    }


    /**
     * Runs at low priority in the background: it converts every log file from an earlier minute
     * into retry files, does the same for the adlog file, and then uploads every retry file
     * present.
     */
    public void prepareRetryFiles() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.LOW) {
            @Override
            public void run() {
                String[] files = YYFileUtils.getFileList(AdManager.getContext(), adDirectory);
                if (files != null) {
                    for (String fileName : files) {
                        try {
                            // Computed for each file, so a sweep that crosses a minute boundary
                            // compares later names against the newer minute.
                            long currentSign = System.currentTimeMillis() / 60000;
                            // Minute-stamped files contain .txt followed by digits; plain .txt
                            // files such as the temp files are excluded.
                            if (fileName.contains(".txt") && !fileName.endsWith(".txt")) {
                                // 搜索到 .txt. 说明日志发生了滚动
                                String sign = fileName.substring(fileName.lastIndexOf(".txt") + 4);
                                if (!TextUtils.isEmpty(sign)) {
                                    long signNum = Long.parseLong(sign);
                                    // Only earlier minutes are moved; the current minute's file
                                    // may still receive flushes, so it is left for a later sweep.
                                    if (signNum < currentSign) {
                                        prepareUploadLogs(fileName);
                                    }
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The adlog file is moved by its fixed path on every sweep, and uploads then run
                // in the same task, so retry files created by this sweep go out at once.
                moveTempToRetry(adLogTempPath, adLogPath, adLogRetryPath);
                uploadRetryFiles();
            }
        });
    }

    /**
     * Maps a minute-stamped log file name to its type's temp and retry paths by substring. Each
     * type has a single temp path, so when several old files of one type exist, the second and
     * later ones wait for following sweeps while an existing temp file is drained first.
     */
    private void prepareUploadLogs(final String fileName) {
        if (fileName.contains(poolLogName)) {
            moveTempToRetry(poolTempPath, adDirectory + "/" + fileName, poolRetryPath);
        } else if (fileName.contains(needShowLogName)) {
            moveTempToRetry(needShowTempPath, adDirectory + "/" + fileName, needShowRetryPath);
        } else if (fileName.contains(materialLogName)) {
            moveTempToRetry(materialTempPath, adDirectory + "/" + fileName, materialRetryPath);
        } else if (fileName.contains(materialPullLogName)) {
            moveTempToRetry(materialPullTempPath, adDirectory + "/" + fileName, materialPullRetryPath);
        } else if (fileName.contains(realShowLogName)) {
            moveTempToRetry(realShowTempPath, adDirectory + "/" + fileName, realShowRetryPath);
        } else if (fileName.contains(shouldClickLogName)) {
            moveTempToRetry(shouldClickTempPath, adDirectory + "/" + fileName, shouldClickRetryPath);
        } else if (fileName.contains(showLogName)) {
            moveTempToRetry(showTempPath, adDirectory + "/" + fileName, showRetryPath);
        } else if (fileName.contains(clickLogName)) {
            moveTempToRetry(clickTempPath, adDirectory + "/" + fileName, clickRetryPath);
        } else if (fileName.contains(displayEndLogName)) {
            moveTempToRetry(displayEndTempPath, adDirectory + "/" + fileName, displayEndRetryPath);
        }
    }
}
