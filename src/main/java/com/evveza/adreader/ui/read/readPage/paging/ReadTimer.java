/*
 * Counts reading time in ticks on a Handler bound to the creating thread's looper. Once a coin
 * task config is applied, each full duration becomes a weighted random coin draw. Each tick
 * advances the counter, reports progress and read time to TimerListener and ReadTimeTracker, stops
 * once timeoutSeconds have passed since the last start, and otherwise schedules the next tick.
 * Draws are queued in pendingDurations and uploaded through TaskApi in batches. A failed upload or
 * a nonzero response code disables the task and marks the daily draw count as used up.
 * applyTaskConf must be called before any coins are drawn, because taskEnabled starts false and
 * maxTimes starts at 0.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.task.ReadTaskConf;
import com.evveza.adreader.bean.task.ReadTimerCoins;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.TaskApi;
import com.evveza.adreader.ui.read.readPage.timing.ReadTimeTracker;
import com.evveza.adreader.util.AppUtils;
import com.evveza.common.YYHandler;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ReadTimer {
    private final static String TAG = "ReadTimer";

    /**
     * Draws are queued until this many are waiting, unless the daily limit is reached first.
     */
    private final static int BATCH_SIZE = 5;


    /**
     * Ticks stop once this many seconds have passed since startTime, which startTiming and
     * restartTiming reset.
     */
    private int timeoutSeconds;

    /**
     * Reading seconds per coin draw, taken from the task config.
     */
    private int durationSeconds;

    /**
     * Seconds between ticks. A value of 0 or less makes startTiming refuse and stops rescheduling.
     */
    private int intervalSeconds;

    /**
     * Counts ticks since the last draw or reset; progress multiplies it by intervalSeconds.
     */
    private int elapsedSeconds;

    /**
     * Daily draw limit. At 0, sentTimes < maxTimes never holds, so no draw is made.
     */
    private int maxTimes;

    private boolean running;

    private boolean taskEnabled;

    private List<ReadTaskConf.CoinsConf> coinConfs;

    private TimerListener listener;

    private ReadTimerCoins timerCoins;

    private Context context;

    /**
     * Set true after a successful draw and never cleared in this class.
     */
    public boolean coinsSent;

    private long startTime;

    /**
     * Coin amounts drawn but not yet uploaded. The list is cleared only after an upload that
     * returns code 0.
     */
    private volatile List<Integer> pendingDurations = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1) {
                return;
            }
            if (!running) {
                return;
            }
            elapsedSeconds++;
            // Percent of the duration reached. With a 2-second interval and a 60-second duration,
            // 15 ticks give 15*2/60*100 = 50, and 30 ticks give 100.
            int progressBarValue = (int) ((float) (elapsedSeconds * intervalSeconds) / durationSeconds * 100);

            int currentCoins = 0;
            // The tick counter resets whenever progress reaches 100 with the task enabled, even if
            // the limit is already reached or the draw yields 0.
            if (progressBarValue >= 100 && taskEnabled) {
                elapsedSeconds = 0;
                if (timerCoins.getSentTimes() < maxTimes) {
                    currentCoins = drawCoinReward();
                    if (currentCoins > 0) {
                        try {
                            // When the held record's date is not today, a new record is read from
                            // SettingsStore before this draw is counted.
                            if (!AppUtils.DateUtils.today().equals(timerCoins.getDate())) {
                                timerCoins = SettingsStore.getReadTimerCoins();
                            }
                            coinsSent = true;
                            timerCoins.setSentTimes(timerCoins.getSentTimes() + 1);
                            SettingsStore.setReadTimerCoins(timerCoins);
                            // The tick that reaches maxTimes queues its coins, uploads every
                            // queued draw and then calls onFinish.
                            pendingDurations.add(currentCoins);
                            if (timerCoins.getSentTimes() >= maxTimes) {
                                uploadPendingRecords();
                                listener.onFinish();
                            } else {
                                // Below the limit, the queue is uploaded once five draws are
                                // waiting.
                                if (pendingDurations.size() >= BATCH_SIZE) {
                                    uploadPendingRecords();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Progress is shown only while the task is enabled and under its limit.
            if (taskEnabled && timerCoins.getSentTimes() < maxTimes) {
                listener.onTick(progressBarValue, currentCoins, intervalSeconds);
            }
            if (listener != null) {
                listener.onTickForReadTask(intervalSeconds);
            }
            int bookID = 0;
            int chapterID = 0;
            if (listener != null) {
                bookID = listener.bookId();
                chapterID = listener.chapterId();
            }
            // Read time is credited on every tick whether or not a task is set, with ids 0 when
            // there is no listener.
            ReadTimeTracker.getInstance().addReadTime(intervalSeconds, bookID, chapterID);
            Date currentTime = new Date();
            // With the 45-second timeout and 2-second interval, the tick at 44 s continues and the
            // tick at 46 s stops the timer, so 23 ticks run.
            if (currentTime.getTime() - startTime >= timeoutSeconds * 1000L) {
                stopTiming();
                return;
            }

            if (intervalSeconds <= 0) {
                return;
            }
            // Each tick schedules the next one, so the chain ends at the first tick that returns
            // early.
            tickHandler.sendEmptyMessageDelayed(1, intervalSeconds * 1000L);
        }
    };

    public ReadTimer(Context context, TimerListener listener) {
        this.context = context;
        elapsedSeconds = 0;
        intervalSeconds = 2;
        timeoutSeconds = 45;
        durationSeconds = 60;
        maxTimes = 0;
        running = false;
        taskEnabled = false;
        this.listener = listener;
        timerCoins = SettingsStore.getReadTimerCoins();
    }

    /**
     * Lays the weights out as back-to-back half-open ranges and picks one with a random number
     * below their total. For example, weights 70 and 30 for 5 and 10 coins give [0,70) for 5 and
     * [70,100) for 10, with the random number drawn from 0 to 99. Returns 0 when no configs are
     * set.
     */
    private int drawCoinReward() {
        if (coinConfs != null && coinConfs.size() > 0) {
            int total = 0;
            List<CoinRange> ranges = new ArrayList<>();
            for (ReadTaskConf.CoinsConf conf : coinConfs) {
                CoinRange coinRange = new CoinRange(conf.getCoins(), total, conf.getWeight() + total);
                ranges.add(ranges.size(), coinRange);
                total += conf.getWeight();
            }

            int random = new Random().nextInt(total);
            for (CoinRange range : ranges) {
                if (random >= range.rangeStart && random < range.rangeEnd) {
                    return range.coins;
                }
            }
        }
        return 0;
    }

    /**
     * 重置timer，index到0
     */
    public void resetTimer() {
        // Also writes the current coin record back to SettingsStore.
        elapsedSeconds = 0;
        running = false;
        tickHandler.removeCallbacksAndMessages(null);
        SettingsStore.setReadTimerCoins(timerCoins);
    }

    /**
     * Starts a new timeout window but keeps the tick progress toward the next draw.
     */
    public void restartTiming() {
        startTime = System.currentTimeMillis();
        restartTimer(false);
    }

    public void flushPendingRecords() {
        if (pendingDurations != null && pendingDurations.size() > 0) {
            uploadPendingRecords();
        }
    }

    /**
     * While already running, returns true without rescheduling or moving startTime.
     */
    public boolean startTiming() {
        if (running) {
            return true;
        }

        if (intervalSeconds <= 0) {
            return false;
        }

        startTime = System.currentTimeMillis();
        tickHandler.sendEmptyMessageDelayed(1, intervalSeconds * 1000);
        running = true;
        return true;
    }

    public boolean stopTiming() {
        tickHandler.removeCallbacksAndMessages(null);
        running = false;
        return true;
    }

    /**
     * running is cleared first so that startTiming does not short-circuit. Pass true to also drop
     * progress toward the next draw.
     */
    public boolean restartTimer(boolean resetCount) {
        if (resetCount) {
            elapsedSeconds = 0;
        }
        running = false;
        tickHandler.removeCallbacksAndMessages(null);
        return startTiming();
    }

    /**
     * Updates only the sent count; it does not enable the task or change other settings.
     */
    public void restoreDoneTimes(ReadTaskConf readTaskConf) {
        if (readTaskConf == null) {
            return;
        }
        try {
            int doneTimes = readTaskConf.getDoneTimes();
            timerCoins.setSentTimes(doneTimes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the task on and adopts the config's coin table, duration, limit and done count. The
     * listener is told afterwards on the UI thread.
     */
    public void applyTaskConf(ReadTaskConf readTaskConf) {
        if (readTaskConf == null) {
            return;
        }

        try {
            taskEnabled = true;
            coinConfs = readTaskConf.getConfs();
            durationSeconds = readTaskConf.getDuration();
            maxTimes = readTaskConf.getMaxTimes();
            int doneTimes = readTaskConf.getDoneTimes();
            timerCoins.setSentTimes(doneTimes);
            YYHandler.getInstance().runOnUi(() -> dispatchConfigLoaded(readTaskConf));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener gets onFinish if the day's limit is already used up, otherwise onStart.
     */
    private void dispatchConfigLoaded(ReadTaskConf readTaskConf) {
        listener.onConfigLoaded(readTaskConf);
        if (timerCoins.getSentTimes() >= maxTimes) {
            listener.onFinish();
        } else {
            listener.onStart();
        }
    }

    /**
     * Sends the queued amounts as one comma-joined string; for example, [5, 10, 5] becomes
     * "5,10,5". On failure or a nonzero code, the sent count is set to maxTimes, so the following
     * check holds and onFinish is called, while the queue itself is kept.
     */
    private void uploadPendingRecords() {
        if (pendingDurations == null || pendingDurations.size() <= 0) {
            return;
        }
        StringBuilder durations = new StringBuilder();
        for (Integer duration : pendingDurations) {
            durations.append(duration).append(",");
        }
        if (durations.length() <= 0) {
            return;
        }

        durations.deleteCharAt(durations.length() - 1);
        TaskApi.instance().addReadTimerRecord(context, durations.toString(), new ApiListener() {
            @Override
            public void onFailure(int errCode, String message) { // 出错时，不再上报
                taskEnabled = false;
                timerCoins.setSentTimes(maxTimes);
                SettingsStore.setReadTimerCoins(timerCoins);
                if (timerCoins.getSentTimes() >= maxTimes) {
                    listener.onFinish();
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    // On code 0, the returned number is added to the coin total stored under
                    // key_user_coin_num, and the queue is emptied.
                    int userCoinNum = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_coin_num", 0).intValue();
                    if (response.getData() != null) {
                        userCoinNum += (int) ((double) response.getData());
                        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num", userCoinNum);
                    }
                    pendingDurations.clear();
                } else { // 返回错误码时，不再上报
                    taskEnabled = false;
                    timerCoins.setSentTimes(maxTimes);
                    SettingsStore.setReadTimerCoins(timerCoins);
                    if (timerCoins.getSentTimes() >= maxTimes) {
                        listener.onFinish();
                    }
                }
            }
        });
    }

    public interface TimerListener {
        int bookId();
        int chapterId();
        void onStart();
        void onConfigLoaded(ReadTaskConf readTaskConf);
        void onTick(int progress, int coins, int timeLength);
        void onTickForReadTask(int timeLength);
        void onFinish();
    }

    /**
     * One coin amount with its half-open weight range [rangeStart, rangeEnd).
     */
    static class CoinRange {
        public int coins;
        public int rangeStart;
        public int rangeEnd;

        CoinRange(int coins, int rangeStart, int rangeEnd) {
            this.coins = coins;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
        }
    }
}
