/*
 * A foreground Android service that reads a bookshelf book aloud through the Baidu TTS
 * SpeechSynthesizer. SpeechNetLoader fetches chapters and hands each one to chapterLoadListener.
 * That listener cuts the text into segments of at most 300 characters in contentList and calls
 * startSpeaking, which queues them in batches of listMaxSize. The synthesizer listener bdListener
 * moves index forward as each segment ends, queues later batches, and asks the loader for the next
 * chapter after the closing segment. Playback is steered from several places: notification button
 * broadcasts, headset, Bluetooth and earphone receivers, audio focus changes, and EventBus
 * BookDeleteEvent actions. They share state through the static EvveZaApplication.playState strings
 * and the NetworkStateHelper singleton flags. onStartCommand must run before any of this, because
 * it sets bookId, creates the loader, builds the notification and calls startForeground.
 */
package com.evveza.adreader.service.speech;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.NotificationTarget;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.SpeechActivity2;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.bdTts.util.Auth;
import com.evveza.adreader.service.bdTts.util.TtsConfig;
import com.evveza.adreader.service.event.ChapterEvent;
import com.evveza.adreader.service.event.ContentEvent;
import com.evveza.adreader.service.event.ControlEvent;
import com.evveza.adreader.service.event.LogoutEvent;
import com.evveza.adreader.service.event.PlayShowEvent;
import com.evveza.adreader.service.event.ReadProgressEvent;
import com.evveza.adreader.service.event.StateEvent;
import com.evveza.adreader.service.event.SwitchEvent;
import com.evveza.adreader.ui.read.readPage.paging.ChapterLoader;
import com.evveza.adreader.ui.read.readPage.paging.ListenTimer;
import com.evveza.adreader.ui.read.readPage.paging.SpeechNetLoader;
import com.evveza.adreader.ui.read.readPage.paging.TxtChapter;
import com.evveza.adreader.ui.read.readPage.unlock.ChapterProcessor;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.adreader.util.config.NetworkStateHelper;
import com.evveza.adreader.util.callback.CallbackRegistry;
import com.evveza.adreader.util.callback.SpeechBarCallback;
import com.evveza.common.ClickUtil;
import com.evveza.common.handler.WeakHandler;
import com.evveza.common.util.LanguageUtil;
import com.evveza.sea.ad.event.tts.BookDeleteEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeechService extends Service {
    private MyBroadcastReceiver myBroadcastReceiver;
    /**
     * Intent extra key under which start() stores the network-change type.
     */
    public static final String KEY_TTS_NET_CHANGE_TYPE = "keyTtsNetChangeType";
    /**
     * Static flag set to true by an explicit user pause; an AUDIOFOCUS_GAIN returns early while it
     * is true, so regaining focus does not override the pause.
     */
    public static boolean isClickPauseButton = false;
    /**
     * Segments of the current chapter still to be spoken, with a closing marker segment appended
     * last; index is the segment now being spoken.
     */
    private List<String> contentList = null;
    private int index = 0;
    private Notification mNotification;
    private NotificationManager notificationManager;
    /**
     * speakPos is the offset inside the current segment used for progress, and speakEndPos is that
     * segment's length; onSpeechProgressChanged sets both.
     */
    private int speakPos = 0;
    private int speakEndPos = 0;
    /**
     * -1 means the current utterance has not yet reported progress; the first progress callback
     * then runs the permission check once and sets this to speakPos.
     */
    private int tempPos = -1;
    /**
     * Number of segments handed to one batchSpeak call; onSpeechFinish queues the next batch each
     * time this many segments have finished.
     */
    private static final int listMaxSize = 98;

    RemoteViews mRemoteViews;
    NotificationTarget notificationTarget;
    private TxtChapter mChapter;
    private BookShelfItem mBook;
    /**
     * Characters of the current segment skipped by the "set" action; added to both progress
     * formulas and reset to 0 on each new segment or chapter.
     */
    private int discardContentSize;
    public static String mCurrentChapterName;
    /**
     * Characters of chapter content skipped before the first segment when resuming from a saved
     * offset; 0 means the segments start with the title.
     */
    private int alreadyReadCount = 0;
    /**
     * Extra offset added to the progress formulas; reset to 0 whenever speech moves to the next
     * segment.
     */
    private int alreadyListenIndex = 0;
    private int bookId;
    private TtsConfigBean ttsConfigBean;
    /**
     * Last progress value reported by the synthesizer, kept so only the difference is added to
     * sentenceOffset.
     */
    private int preProgress;
    /**
     * True while a seek or chapter change is in flight; progress callbacks are ignored until
     * speak(List) clears it for the new batch.
     */
    private boolean isProgressChange;
    /**
     * Static timer type; reset to 0 when the listening timer has expired and in onDestroy.
     */
    public static int timingType;
    String notificationChannelId = "10001";
    String notificationName = "channelName";
    /**
     * Id of the foreground notification; cancel and notify use the same value 291 as a literal.
     */
    private final int NOTIFICATION_ID = 291;
    /**
     * False unless TtsConfig.TTS_MODE is the online mode; when false, initTTs also sets the
     * offline text and voice model files.
     */
    boolean isOnlineSDK = TtsMode.ONLINE.equals(TtsConfig.TTS_MODE);
    private final String ID_NO_PERMISSION = "no_permission";

    /**
     * Restarts speech inside the loaded chapter from a character position, where -1 means the
     * book's stored offset. action is passed on as startSpeaking's analytics type. Without a
     * chapter it only publishes a paused state.
     */
    private void changePlayState(int action, int position) {
        if (mChapter == null) {
            isProgressChange = false;
            EvveZaApplication.playState = "iflyPause";
            EventBus.getDefault().post(new PlayShowEvent(true, false, bookId));
            EventBus.getDefault().post(new StateEvent("notification_click_play"));
            return;
        }
        // Clears the finished flag so the coming speech is treated as live playback.
        NetworkStateHelper.getInstance().finished = false;
        // A running synthesizer is stopped and released first, because initTTs below configures
        // the shared instance again.
        if (NetworkStateHelper.getInstance().isSpeaking()) {
            if (mBDTts != null) {
                mBDTts.stop();
                mBDTts.release();
            }
            NetworkStateHelper.getInstance().setBdTtsRunning(false);
        }
        if (NetworkStateHelper.getInstance().isUsingBdTts()) {
            initTTs(EvveZaApplication.getContext());
        }
        // A chapter with neither pay info nor page range info is playable; otherwise a spoken
        // prompt replaces the chapter text.
        if (mChapter.getPayInfo() == null && mChapter.pageRangeInfo == null) {
            boolean success = reBuildContentList(position);
            // After a successful rebuild, sliding to position 0 while paused keeps the new list
            // without speaking; a failed rebuild returns the same way.
            if ((position == 0 && EvveZaApplication.playState == "iflyPause") || !success) {
                isProgressChange = false;
                return;
            }
            EvveZaApplication.playState = "iflyPlaying";
            EventBus.getDefault().post(new PlayShowEvent(true, true, bookId));
            // reBuildContentList reset index to 0, so speech starts at the first rebuilt segment.
            startSpeaking(contentList.get(index), action);
        } else {
            // A null pageRangeInfo here means the chapter is blocked by pay info, so one prompt is
            // chosen; otherwise the other one.
            if (mChapter.pageRangeInfo == null) {
                startSpeaking("请购买本章");
            } else {
                startSpeaking("请解锁本章");
            }

            // finished and paused both set to true make the next playOrPause take its finished
            // branch, which reopens the chapter through an "openChapter" event.
            NetworkStateHelper.getInstance().finished = true;
            NetworkStateHelper.getInstance().paused = true;
            isProgressChange = false;
            NetworkStateHelper.getInstance().sentenceOffset = 0;
            EventBus.getDefault().post(new ChapterEvent(mChapter));
            EventBus.getDefault().post(new PlayShowEvent(true, false, bookId));
        }
    }


    /**
     * Wraps one segment's text and its utterance id for batchSpeak; the id comes back as the
     * string argument of the synthesizer callbacks.
     */
    private SpeechSynthesizeBag getSpeechSynthesizeBag(String str, String utteranceId) {
        SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
        speechSynthesizeBag.setText(str);
        speechSynthesizeBag.setUtteranceId(utteranceId);
        return speechSynthesizeBag;
    }

    /**
     * Receives the synthesizer's callbacks; only the speech start, progress, error and finish
     * callbacks have bodies.
     */
    SpeechSynthesizerListener bdListener = new SpeechSynthesizerListener() {
        @Override
        public void onSynthesizeStart(String s) {

        }

        @Override
        public void onSynthesizeDataArrived(String s, byte[] bytes, int i, int i2) {

        }

        @Override
        public void onSynthesizeFinish(String s) {

        }

        // Called when an utterance starts playing. Resets tempPos so the first progress callback
        // of this utterance runs the permission check, reloads the book and saves the current
        // progress.
        @Override
        public void onSpeechStart(String s) {
            // While finished is set (a prompt is playing), the state stays paused.
            if (!NetworkStateHelper.getInstance().finished) {
                EvveZaApplication.playState = "iflyPlaying";
            }
            tempPos = -1;
            mBook = BookShelfManager.getInstance().getBookById(bookId);
            speechNetLoader.saveProgress(getListenProcess());
            EventBus.getDefault().post(new StateEvent("onSpeakBegin"));
            NetworkStateHelper.getInstance().setBdTtsRunning(true);
        }

        // i is the synthesizer's progress inside the current utterance. Each new value adds only
        // its increase to sentenceOffset. Example: preProgress 10 and i 25 add 15. If the next
        // utterance then reports i 3, preProgress drops to 0 first, so 3 is added.
        @Override
        public void onSpeechProgressChanged(String s, int i) {
            try {
                if (isProgressChange || contentList == null) {
                    return;
                }
                if (preProgress != i) {
                    if (i < preProgress) preProgress = 0;
                    NetworkStateHelper.getInstance().sentenceOffset += i - preProgress;
                    preProgress = i;
                }
                String s1 = contentList.get(index);
                // speakPos is always 0 here, so tempPos differs from it only right after a reset
                // to -1; this limits the check below to once per utterance.
                speakPos = 0;
                speakEndPos = s1.length();
                if (tempPos != speakPos) {
                    // Prompts spoken by speak(String) carry the utterance id "no_permission" and
                    // skip the permission check.
                    if (!"no_permission".equals(s)) {
                        checkPermissionAndPostReadProgress();
                    }
                    tempPos = speakPos;
                }
                // Tells the speech bar UI, if one is registered, to refresh; a null result is
                // passed.
                SpeechBarCallback speechBarCallback = CallbackRegistry.getInstance().get(SpeechActivity2.CALL_SPEECH_BAR);
                if (speechBarCallback != null) {
                    speechBarCallback.onResult(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(String s, SpeechError speechError) {
            NetworkStateHelper.getInstance().setBdTtsRunning(false);
        }

        // Runs when an utterance finishes and decides what happens next: end a prompt, go to the
        // next segment, or load the next chapter.
        @Override
        public void onSpeechFinish(String s) {
            NetworkStateHelper.getInstance().setBdTtsRunning(false);
            EventBus.getDefault().post(new StateEvent("onCompleted"));
            // A paid chapter only had its prompt spoken, so progress is saved as 0 and playback
            // stays paused.
            if (mChapter != null && null != mChapter.getPayInfo()) {
                speechNetLoader.saveProgress(0);
                EvveZaApplication.playState = "iflyPause";
                return;
            }
            // A prompt finished, so the permission and timer checks run and progress is posted
            // instead of moving on.
            if ("no_permission".equals(s)) {
                checkPermissionAndPostReadProgress();
                return;
            }
            if (checkPermission()) {
                speechNetLoader.saveProgress(getListenProcess());
                // The closing marker is the last element, so every real segment takes this branch
                // and the marker itself leads to nextChapter.
                if (index < contentList.size() - 1) {
                    ++index;
                    discardContentSize = 0;
                    alreadyListenIndex = 0;
                    // temp counts segments finished since the batches were built. Example:
                    // tempIndex 0 and 250 segments. After segment 97 ends, index is 98 and 98 % 98
                    // == 0, so totalBags.get(1) (segments 98 to 195) is queued. At index 196
                    // totalBags.get(2) follows. With 98 segments or fewer there is a single batch
                    // and nothing is queued here.
                    int temp = index - tempIndex;
                    // Start the next batch once the current one has been spoken
                    if (contentList.size() > listMaxSize && temp % listMaxSize == 0) {
                        if (totalBags.size() > temp / listMaxSize) {
                            speak(totalBags.get(temp / listMaxSize));
                        }
                    }
                } else {
                    // The loader's onChapterLoaded callback starts speech for the next chapter.
                    speechNetLoader.nextChapter();
                }
            } else {
                // Without listening rights, progress is saved and an expiry prompt is spoken under
                // the "no_permission" id, whose finish then runs
                // checkPermissionAndPostReadProgress.
                if (speechNetLoader != null) {
                    speechNetLoader.saveProgress(getListenProcess());
                }
                speak("您的听书权益已到期，可看视频或者开通会员继续听书");
            }
        }

    };

    protected String appId;
    protected String appKey;
    protected String secretKey;
    protected String sn;
    /**
     * Shared synthesizer instance; initTTs configures it and speech methods stop, release and
     * re-initialise it repeatedly.
     */
    protected SpeechSynthesizer mBDTts;

    /**
     * Configures the synthesizer from the Auth credentials, the text model path in
     * NetworkStateHelper and the voice model from SettingsStore. If either path is empty or
     * unreadable it returns early and leaves mBDTts unchanged.
     */
    private void initTTs(Context context) {
        appId = Auth.getInstance(this).getAppId();
        appKey = Auth.getInstance(this).getAppKey();
        secretKey = Auth.getInstance(this).getSecretKey();
        sn = Auth.getInstance(this).getSn();
        String TEXT_FILENAME = NetworkStateHelper.getInstance().getTextModelPath();

        String MODEL_FILENAME = SettingsStore.getTtsVoiceNameFromList();

        if (TextUtils.isEmpty(TEXT_FILENAME) || TextUtils.isEmpty(MODEL_FILENAME)) {
            return;
        }
        LoggerProxy.printable(true);
        if (!checkOfflineResources(TEXT_FILENAME, MODEL_FILENAME)) {
            return;
        }
        // The instance comes from getInstance(), and the listener is attached again on every init
        // so callbacks reach bdListener.
        mBDTts = SpeechSynthesizer.getInstance();
        mBDTts.setContext(context);
        mBDTts.setSpeechSynthesizerListener(bdListener);
        mBDTts.setAppId(appId);
        mBDTts.setApiKey(appKey, secretKey);
        if (!isOnlineSDK) {
            mBDTts.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, TEXT_FILENAME);
            mBDTts.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, MODEL_FILENAME);
            mBDTts.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
        }
        // Volume and pitch are fixed at "9" and "5"; only the speed comes from settings, which is
        // how the "set" action applies a new speed.
        mBDTts.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
        mBDTts.setParam(SpeechSynthesizer.PARAM_SPEED, SettingsStore.getTtsBfSpeed());
        mBDTts.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
        if (sn != null) {
            mBDTts.setParam(TtsConfig.SN_PARAM_KEY, sn);
        }
        // The engine is always initialised in offline mode here, whatever isOnlineSDK says.
        mBDTts.initTts(TtsMode.OFFLINE);
    }

    /**
     * Returns true only when both model paths name readable files; the first unreadable one gives
     * false.
     */
    private boolean checkOfflineResources(String TEXT_FILENAME, String MODEL_FILENAME) {
        String[] filenames = {TEXT_FILENAME, MODEL_FILENAME};
        for (String path : filenames) {
            File f = new File(path);
            if (!f.canRead()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Releases focus only when addAudioFocus has created the manager.
     */
    void removeAudioFocus() {
        if (audioFocusManager != null) {
            audioFocusManager.releaseFocus();
        }
    }

    /**
     * The stored end time of the listening timer in epoch milliseconds. 0 means no timer and
     * counts as active, and so does any time before the end. Once the end has passed, timingType
     * is cleared and false is returned.
     */
    private boolean isTtsTimingEffect() {
        long timeLong = SettingsStore.getTtsRewardSetViewTime();
        if (timeLong == 0) return true;
        if (System.currentTimeMillis() < timeLong) {
            return true;
        }
        timingType = 0;
        return false;
    }

    /**
     * Listening is allowed for an active VIP user or while the reward-video window is still open.
     */
    private boolean checkPermission() {
        boolean isMonth = SettingsStore.isUserVipActive();
        boolean videoReward = isTtsRewardVideoEffect();
        return isMonth || videoReward;
    }

    /**
     * Example: an end time of now + 60000 ms gives true for another minute; 0 or a past time gives
     * false.
     */
    private boolean isTtsRewardVideoEffect() {
        long rewardEnd = SettingsStore.getTtsRewardVideoViewTime();
        if (System.currentTimeMillis() < rewardEnd) return true;
        return false;
    }

    /**
     * Index of the segment at which startSpeaking built the current batches; onSpeechFinish
     * measures batch boundaries from it.
     */
    private int tempIndex = 0;

    /**
     * Re-creates the synthesizer and speaks contentList from the current index; the utterance
     * argument is not read. type is the request source and is used only for analytics.
     */
    private void startSpeaking(String utterance, int type) {
        try {
            tempIndex = 0;
            if (mBDTts != null) {
                mBDTts.stop();
                mBDTts.release();
            }
            initTTs(EvveZaApplication.getContext());
            totalBags = new ArrayList<>();
            List<SpeechSynthesizeBag> speechSynthesizeBagList = new ArrayList<>();
            int index = this.index;
            tempIndex = index;
            // Group the remaining segments into batches of listMaxSize
            for (; index < contentList.size(); index++) {
                SpeechSynthesizeBag speechSynthesizeBag = getSpeechSynthesizeBag(contentList.get(index), (index - tempIndex) + "");
                if ((index - tempIndex + 1) % listMaxSize == 0) {
                    speechSynthesizeBagList.add(speechSynthesizeBag);
                    totalBags.add(speechSynthesizeBagList);
                    speechSynthesizeBagList = new ArrayList<>();
                } else {
                    speechSynthesizeBagList.add(speechSynthesizeBag);
                }
            }
            if (speechSynthesizeBagList.size() > 0) {
                totalBags.add(speechSynthesizeBagList);
            }
            // If no segment remains from index, get(0) throws and the catch below swallows it, so
            // nothing is spoken and focus is not requested.
            speak(totalBags.get(0));
            // Analytics are logged only for a positive type other than 4, and not on a fast double
            // click.
            if (type > 0 && type != 4 && !ClickUtil.isFastDoubleClick()) {
                HashMap<String, String> map = new HashMap<String, String>() {
                    {
                        put("voice", SettingsStore.getTtsBdVoiceName() + 1 + "");
                        put("playType", type + "");
                    }
                };
                BiStoreEngine.getInstance().logEvent("12-32-3",
                        "show",
                        BiStoreEngine.getInstance().buildParamsWithArgs(0, "", map));
            }
            addAudioFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without listening rights it pauses, asks the UI for permission through a ControlEvent, and
     * refreshes the notification and UI state. When a book is loaded, it then records the listen
     * offset. If the timer has expired it stops the service, and in either case it posts the
     * offset at the end of the current segment.
     */
    private void checkPermissionAndPostReadProgress() {
        if (!checkPermission()) {
            // Callers are synthesizer callbacks, so mBDTts is already set when this runs.
            mBDTts.pause();
            EvveZaApplication.playState = "iflyPause";
            EventBus.getDefault().post(new ControlEvent("requestPermission", System.currentTimeMillis()));
            EvveZaApplication.playState = "iflyPause";
            isClickPauseButton = true;
            setNotification(this);
            EventBus.getDefault().post(new PlayShowEvent(true, false, bookId));
            EventBus.getDefault().post(new StateEvent("notification_click_play"));
        }
        if (mBook == null) {
            return;
        }
        mBook.setListenOffset(getListenProcess());
        if (!isTtsTimingEffect()) {
            EvveZaApplication.playState = "iflyPause";
            SettingsStore.setTtsShowFloatView(false);
            EventBus.getDefault().post(new PlayShowEvent(false, false, bookId));
            stopSelf();
        }
        EventBus.getDefault().post(new ReadProgressEvent(mBook, getListenEndProcess()));
    }

    /**
     * Sums the lengths of the segments before position. Example: segment lengths 300, 300 and 120
     * with position 2 give 600. It returns 0 for position 0, a null list or a position beyond the
     * list size; position equal to the size sums every segment.
     */
    private int getListPosition(int position) {
        int length = 0;

        if (position == 0 || null == contentList || contentList.size() < position) {
            return 0;
        }

        for (int i = 0; i < position; i++) {
            if (contentList.get(i) != null) {
                length = length + contentList.get(i).length();
            }
        }
        return length;
    }

    /**
     * playOffset equal to the current chapter id means there is no next chapter; the notification
     * greys out its next icon on the same test.
     */
    private void clickNextChapter() {
        if (mChapter == null) return;
        if (NetworkStateHelper.getInstance().playOffset == mChapter.getChapterId()) return;
        if (!checkPermission()) {
            openSpeechActivity(this);
            return;
        }
        // If the next chapter cannot be played, the network prompt is spoken and the state becomes
        // finished and paused. Otherwise a "gotoNextChapter" event is posted, which
        // onSpeechControlEvent handles on a background thread.
        if (!NetworkStateHelper.getInstance().canPlayChapter(bookId, mChapter.getChapterId() + 1)) {
            startSpeaking("网络异常，请检查网络");
            EvveZaApplication.playState = "iflyPause";
            NetworkStateHelper.getInstance().finished = true;
            EventBus.getDefault().post(new PlayShowEvent(true, false, bookId));
            EventBus.getDefault().post(new StateEvent("notification_click_play"));
        } else {
            EventBus.getDefault().post(new BookDeleteEvent("gotoNextChapter", 0));
            EvveZaApplication.playState = "iflyPlaying";
        }
    }

    /**
     * Mirror of clickNextChapter: playIndex equal to the chapter id means there is no previous
     * chapter, and the chapter id minus 1 is checked.
     */
    private void clickPreChapter() {
        if (mChapter == null) return;
        if (NetworkStateHelper.getInstance().playIndex == mChapter.getChapterId())
            return;

        if (!checkPermission()) {
            openSpeechActivity(this);
            return;
        }
        if (!NetworkStateHelper.getInstance().canPlayChapter(bookId, mChapter.getChapterId() - 1)) {
            startSpeaking("网络异常，请检查网络");
            EvveZaApplication.playState = "iflyPause";
            NetworkStateHelper.getInstance().finished = true;
            EventBus.getDefault().post(new PlayShowEvent(true, false, bookId));
            EventBus.getDefault().post(new StateEvent("notification_click_play"));
        } else {
            EventBus.getDefault().post(new BookDeleteEvent("gotoPreChapter", 0));
            EvveZaApplication.playState = "iflyPlaying";
        }
    }

    private static final String ACTION_BUTTON = "intent_action";

    /**
     * Listens for the ACTION_BUTTON broadcasts sent by the notification's PendingIntents;
     * onDestroy unregisters it.
     */
    public void initButtonReceiver() {
        try {
            myBroadcastReceiver = new MyBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_BUTTON);
            registerReceiver(myBroadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches notification button broadcasts by their ButtonId extra: 1 play or pause, 2 close,
     * 3 previous, 4 next, matching setNotification. Nothing happens until the synthesizer, book
     * and chapter all exist.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            if (mBDTts == null || mBook == null || mChapter == null)
                return;
            if (action.equals(ACTION_BUTTON)) {
                try {
                    int buttonId = intent.getIntExtra("ButtonId", 0);
                    // Repeated taps on the same button within the fast-click window are dropped.
                    if (ClickUtil.isFastDoubleClick(buttonId)) {
                        return;
                    }
                    switch (buttonId) {
                        case 1: {
                            int type = 2;
                            HashMap<String, String> map = new HashMap<>();
                            // The logged type is 2 when the tap will pause and 1 when it will
                            // resume.
                            if ("iflyPlaying".equals(EvveZaApplication.playState)) {
                                map.put("type", 2 + "");
                            } else {
                                map.put("type", 1 + "");
                                type = 1;
                            }
                            BiStoreEngine.getInstance().logEvent("12-63-3",
                                    "click",
                                    BiStoreEngine.getInstance().buildParamsWithArgs(type, "", map));
                            playOrPause();
                            break;
                        }
                        case 2: {
                            // Closing removes the notification, hides the floating view, tells the
                            // UI and releases the synthesizer before stopping the service.
                            notificationManager.cancel(291);
                            SettingsStore.setTtsShowFloatView(false);
                            EventBus.getDefault().post(new StateEvent("close_speech"));
                            EventBus.getDefault().post(new PlayShowEvent(false, false, bookId));
                            mBDTts.release();
                            stopSelf();
                            break;
                        }
                        case 3: {
                            BiStoreEngine.getInstance().logEvent("12-63-1", "click", new HashMap<>());
                            clickPreChapter();
                            break;
                        }
                        case 4: {
                            BiStoreEngine.getInstance().logEvent("12-63-2", "click", new HashMap<>());
                            clickNextChapter();
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    ListenTimer listenTimer;

    /**
     * Registers with EventBus and the broadcast receivers, then starts ListenTimer. The timer's
     * provider reports 0 for book and chapter until a book is loaded. Each receiver registered
     * here is unregistered in onDestroy.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(SpeechService.this);
        initButtonReceiver();
        listenTimer = new ListenTimer(this);
        listenTimer.setListener(new ListenTimer.ChapterProvider() {
            @Override
            public int bookId() {
                return mBook == null ? 0 : mBook.getBookId();
            }

            @Override
            public int chapterId() {
                return mBook == null ? 0 : mBook.getChapterIndex();
            }
        });
        listenTimer.start();

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        IntentFilter headsetFilter = new IntentFilter();
        headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, headsetFilter);

        IntentFilter bluetoothFilter = new IntentFilter();
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(bluetoothReceiver, bluetoothFilter);
        // These custom action strings feed earphoneReceiver.
        IntentFilter earphoneFilter = new IntentFilter();
        earphoneFilter.addAction("keycode_play_pause");
        earphoneFilter.addAction("keycode_next");
        earphoneFilter.addAction("keycode_play_pre");
        registerReceiver(earphoneReceiver, earphoneFilter);
    }

    /**
     * Opens the player screen with the same extras as the notification's content intent;
     * FLAG_ACTIVITY_NEW_TASK is required because the start comes from a service context.
     */
    private void openSpeechActivity(final Context context) {
        Intent intent1 = new Intent(context, SpeechActivity2.class);
        intent1.putExtra("keyBookId", bookId);
        if (mChapter != null)
            intent1.putExtra("keyChapterId", mChapter.getChapterId());
        if (mBook != null)
            intent1.putExtra("keyBookName", mBook.getBookName());
        intent1.putExtra("keyTtsConfig", ttsConfigBean);
        intent1.putExtra("keyFrom", "notification");
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }

    /**
     * Chooses one of three actions after the network check. A finished chapter is reopened through
     * an "openChapter" event, playback that is playing is paused, and anything else is resumed. If
     * resume throws, speech restarts from the current segment with type 0, which logs no
     * analytics.
     */
    private void playOrPause() {
        if (mChapter == null || mBDTts == null) return;
        if (!checkPermission()) {
            openSpeechActivity(this);
        }
        // When the chapter cannot be played, the network prompt is spoken and the method returns
        // before posting the UI state event.
        if (!NetworkStateHelper.getInstance().canPlayChapter(bookId, mChapter.getChapterId())) {
            startSpeaking("网络异常，请检查网络");
            EvveZaApplication.playState = "iflyPause";
            NetworkStateHelper.getInstance().finished = true;
            setNotification(this);
            return;
        }
        if (NetworkStateHelper.getInstance().finished) {
            isClickPauseButton = false;
            EvveZaApplication.playState = "iflyPlaying";
            EventBus.getDefault().post(new PlayShowEvent(true, true, bookId));
            EventBus.getDefault().post(new BookDeleteEvent("openChapter", 0));
        } else if ("iflyPlaying".equals(EvveZaApplication.playState)) {
            isClickPauseButton = true;
            EvveZaApplication.playState = "iflyPause";
            mBDTts.pause();
            EventBus.getDefault().post(new PlayShowEvent(true, false, bookId));
        } else {
            isClickPauseButton = false;
            EvveZaApplication.playState = "iflyPlaying";
            try {
                mBDTts.resume();
                addAudioFocus();
            } catch (Exception e) {
                e.printStackTrace();
                startSpeaking("", 0);
            }
            EventBus.getDefault().post(new PlayShowEvent(true, true, bookId));
        }
        EventBus.getDefault().post(new StateEvent("notification_click_play"));
    }

    /**
     * Character offset in the chapter where the current segment starts, plus speakPos and
     * discardContentSize. It mirrors reBuildContentList. Example: a 10-character title and a saved
     * offset of 511 give alreadyReadCount 500, and at index 0 this returns 500 + 10 + 0 + 1 = 511
     * again. Any exception, such as a null chapter, yields 0.
     */
    private int getListenProcess() {
        try {
            int progress;
            if (alreadyReadCount > 0) {
                progress = alreadyListenIndex + alreadyReadCount + mChapter.getTitle().length() + getListPosition(index) + 1 + speakPos + discardContentSize;

            } else {
                // When the segments start with the title, 1 is subtracted and the result clamped
                // at 0, so index 0 with speakPos 0 gives 0.
                progress = alreadyListenIndex + getListPosition(index) - 1 + speakPos + discardContentSize;
            }
            progress = Math.max(progress, 0);
            return progress;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Same formulas with speakEndPos, giving the offset at the end of the current segment.
     * Example: index 0 with a 300-character first segment and alreadyReadCount 0 gives 0 + 300 - 1
     * = 299.
     */
    private int getListenEndProcess() {
        try {
            int progress;
            if (alreadyReadCount > 0) {
                progress = alreadyListenIndex + alreadyReadCount + mChapter.getTitle().length() + getListPosition(index) + 1 + speakEndPos + discardContentSize;

            } else {
                progress = alreadyListenIndex + getListPosition(index) - 1 + speakEndPos + discardContentSize;
            }
            progress = Math.max(progress, 0);
            return progress;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Rebuilds contentList from a character position and returns false when nothing is left to
     * speak in the chapter. -1 means the stored offset: the listen offset when the offset type is
     * 2, otherwise the display offset. Any other position is stored as the new display offset
     * first.
     */
    private boolean reBuildContentList(int position) {
        mBook = BookShelfManager.getInstance().getBookById(bookId);
        if (mBook == null || mChapter == null) return false;
        int listenProcess = position;
        if (listenProcess == -1) {
            if (mBook.getOffsetType() == 2) {
                listenProcess = mBook.getListenOffset();
            } else {
                listenProcess = mBook.getDisplayOffset();
            }
        } else {
            mBook.setDisplayOffset(listenProcess);
        }

        if (listenProcess > 0) {
            // Subtracts the title and one separator character. Example: an 8-character title and
            // position 109 give 100 skipped characters; 1000 characters of content leave 900,
            // split into 3 segments plus the marker.
            alreadyReadCount = listenProcess - mChapter.getTitle().length() - 1;
            if (alreadyReadCount < 0) {
                alreadyReadCount = 0;
            }
            // An offset at or past the end of the content ends the chapter through checkProgress.
            if (alreadyReadCount >= mChapter.getContent().length()) {
                checkProgress();
                return false;
            }
            String alreadyReadContent = mChapter.getContent().substring(
                    alreadyReadCount);
            if (TextUtils.isEmpty(alreadyReadContent)) {
                checkProgress();
                return false;
            }
            contentList = AppUtils.splitTextByLength(alreadyReadContent, 300);
            NetworkStateHelper.getInstance().sentenceOffset = listenProcess;
        } else {
            alreadyReadCount = 0;
            // Starting from 0 speaks the title, two spaces and the content as one text.
            contentList = AppUtils.splitTextByLength(mChapter.getTitle() + "  " + mChapter.getContent(), 300);
            NetworkStateHelper.getInstance().sentenceOffset = alreadyReadCount;
        }
        if (contentList == null || contentList.size() == 0) {
            checkProgress();
            return false;
        }
        // The marker becomes the last segment; its finish makes onSpeechFinish call nextChapter.
        contentList.add("本章完");
        index = 0;
        return true;
    }

    /**
     * Handles a position with nothing left in the chapter. It moves on when a next chapter exists.
     * Otherwise it stops the synthesizer and shows a finished, paused state, or opens the player
     * screen when rights are missing.
     */
    private void checkProgress() {
        if (NetworkStateHelper.getInstance().playOffset != mChapter.getChapterId()) {
            clickNextChapter();
        } else {
            if (mBDTts != null) {
                mBDTts.stop();
                mBDTts.release();
            }
            if (!checkPermission()) {
                openSpeechActivity(this);
                return;
            }
            EvveZaApplication.playState = "iflyPause";
            NetworkStateHelper.getInstance().finished = true;
            EventBus.getDefault().post(new PlayShowEvent(true, false, bookId));
            EventBus.getDefault().post(new StateEvent("notification_click_play"));
        }
    }

    private AudioManager audioManager;
    /**
     * A headset "state" of 1 means plugged in and 0 means unplugged. On unplug, playState is first
     * forced to playing so playOrPause takes its pause branch; when finished is set, nothing is
     * paused.
     */
    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                int state = intent.getIntExtra("state", -1);
                if (state == 1) {
                    registerMediaButtonReceiver();
                } else if (state == 0) {
                    unregisterMediaButtonReceiver();
                    if (!NetworkStateHelper.getInstance().finished) {
                        EvveZaApplication.playState = "iflyPlaying";
                        playOrPause();
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "2");
                    BiStoreEngine.getInstance().logEvent("12-70-1",
                            "click",
                            BiStoreEngine.getInstance().buildParamsWithArgs(2, "", map));
                }
            }
        }
    };
    /**
     * Bluetooth disconnect also forces playState to playing before playOrPause; here it is not
     * guarded by finished, so with finished set playOrPause reopens the chapter.
     */
    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                registerMediaButtonReceiver();
            } else if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                unregisterMediaButtonReceiver();
                EvveZaApplication.playState = "iflyPlaying";
                playOrPause();
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "2");
                BiStoreEngine.getInstance().logEvent("12-70-1",
                        "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(2, "", map));
            }
        }
    };
    /**
     * Routes media button events to the MediaButtonReceiver component while a headset or Bluetooth
     * device is connected.
     */
    private void registerMediaButtonReceiver() {
        ComponentName componentName = new ComponentName(getPackageName(), MediaButtonReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(componentName);
    }
    private void unregisterMediaButtonReceiver() {
        ComponentName componentName = new ComponentName(getPackageName(), MediaButtonReceiver.class.getName());
        audioManager.unregisterMediaButtonEventReceiver(componentName);
    }

    private int earphoneClick = 0;
    // Counts earphone button presses within 400 ms: one toggles play, two skips forward, three or more go back
    private final WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@androidx.annotation.NonNull Message msg) {
            if (ClickUtil.isFastDoubleClick()) {
                earphoneClick = 0;
                return true;
            }
            if (earphoneClick == 1) {
                int type = 2;
                HashMap<String, String> map = new HashMap<>();
                if ("iflyPlaying".equals(EvveZaApplication.playState)) {
                    map.put("type", 2 + "");
                } else {
                    map.put("type", 1 + "");
                    type = 1;
                }
                BiStoreEngine.getInstance().logEvent("12-70-1",
                        "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(type, "", map));
                earphoneClick = 0;
                playOrPause();
                return true;
            } else if (earphoneClick == 2) {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", 4 + "");
                BiStoreEngine.getInstance().logEvent("12-70-1",
                        "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(4, "", map));
                earphoneClick = 0;
                clickNextChapter();
                return true;
            } else if (earphoneClick >= 3) {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", 3 + "");
                BiStoreEngine.getInstance().logEvent("12-70-1",
                        "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(3, "", map));
                earphoneClick = 0;
                clickPreChapter();
            }
            return true;
        }
    });
    /**
     * Only the first play/pause press of a burst schedules the delayed message, so one burst gives
     * exactly one action; next and previous act at once.
     */
    private BroadcastReceiver earphoneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("keycode_play_pause")) {
                if (handler != null) {
                    if (earphoneClick == 0) {
                        earphoneClick++;
                        handler.sendEmptyMessageDelayed(0, 400);
                    } else {
                        earphoneClick++;
                    }
                }
            } else if (intent.getAction().equals("keycode_next")) {
                clickNextChapter();
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "4");
                BiStoreEngine.getInstance().logEvent("12-70-1",
                        "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(4, "", map));
            } else if (intent.getAction().equals("keycode_play_pre")) {
                clickPreChapter();
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "3");
                BiStoreEngine.getInstance().logEvent("12-70-1",
                        "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(3, "", map));
            }
        }
    };

    /**
     * Tears down in an order that matters. Progress is saved while contentList and the counters
     * are still intact, before the synthesizer is released and before NetworkStateHelper.reset()
     * clears the shared flags at the end. The timer setting is also cleared, and a final
     * ReadProgressEvent marked true is posted for the reloaded book.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myBroadcastReceiver != null)
            unregisterReceiver(myBroadcastReceiver);
        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
        }
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
        if (earphoneReceiver != null) {
            unregisterReceiver(earphoneReceiver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (speechNetLoader != null) {
            speechNetLoader.saveProgress(getListenProcess());
        }
        if (mBDTts != null) {
            mBDTts.release();
            NetworkStateHelper.getInstance().setBdTtsRunning(false);
        }
        removeAudioFocus();
        EventBus.getDefault().post(new StateEvent("close_speech"));
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        timingType = 0;
        SettingsStore.setTtsRewardSetViewTime(0L);
        if ((mBook = BookShelfManager.getInstance().getBookById(bookId)) != null) {
            EventBus.getDefault().post(new ReadProgressEvent(mBook, getListenEndProcess(), true));
        }
        EventBus.getDefault().unregister(this);
        if (listenTimer != null) listenTimer.stop();
        NetworkStateHelper.getInstance().reset();
    }

    private SpeechNetLoader speechNetLoader;
    /**
     * Batches built by startSpeaking; onSpeechFinish takes later batches from here by position.
     */
    private List<List<SpeechSynthesizeBag>> totalBags;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    /**
     * Reads the book id and the TTS config, creates the chapter loader and a silent notification
     * channel on API 26 and later, then starts in the foreground. A missing book requests
     * stopSelf, but the rest still runs.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            bookId = intent.getIntExtra("keyBookId", 0);
            mBook = BookShelfManager.getInstance().getBookById(bookId);
            if (mBook == null) {
                stopSelf();
            }
            ttsConfigBean = (TtsConfigBean) intent.getSerializableExtra("keyTtsConfig");
            speechNetLoader = new SpeechNetLoader(this, mBook, chapterLoadListener);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, notificationName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.setSound(null, null);
                notificationChannel.setVibrationPattern(null);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            initTTs(EvveZaApplication.getContext());
            setNotification(this);
            // startForegroundService in start() obliges the service to call startForeground, which
            // is done here with the notification just built.
            startForeground(NOTIFICATION_ID, mNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Clearing isProgressChange here re-enables progress callbacks once the new batch is queued;
     * null or empty batches and a missing synthesizer are ignored.
     */
    private void speak(List<SpeechSynthesizeBag> speechSynthesizeBagList) {
        isProgressChange = false;
        if (mBDTts == null || speechSynthesizeBagList == null || speechSynthesizeBagList.size() == 0)
            return;
        try {
            mBDTts.batchSpeak(speechSynthesizeBagList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Speaks a single prompt on a freshly initialised synthesizer under the id "no_permission".
     * The listener uses that id to tell prompts from chapter segments, so purchase, network and
     * expiry prompts all carry it.
     */
    private void speak(String utterance) {
        if (mBDTts != null) {
            mBDTts.stop();
            mBDTts.release();
        }
        initTTs(EvveZaApplication.getContext());
        try {
            mBDTts.speak(utterance, "no_permission");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the service with a network-change type of 0.
     */
    public static void start(final Context context, int bookId, TtsConfigBean ttsConfigBean) {
        start(context, 0, bookId, ttsConfigBean);
    }

    public static void start(final Context context, final int netChangeType, int bookId, TtsConfigBean ttsConfigBean) {
        Intent intent = new Intent(context, SpeechService.class);
        intent.putExtra("keyBookId", bookId);
        intent.putExtra(KEY_TTS_NET_CHANGE_TYPE, netChangeType);
        intent.putExtra("keyTtsConfig", ttsConfigBean);
        // From API 26 on, a background app must use startForegroundService, which onStartCommand
        // answers with startForeground.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Speaks a prompt and requests audio focus.
     */
    private void startSpeaking(String utterance) {
        try {
            speak(utterance);
            addAudioFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole notification each time from the current book, chapter and play state. The
     * play image shows one drawable while playing and not finished, and the other drawable
     * otherwise. Previous and next are greyed out by the same playIndex and playOffset tests as
     * clickPreChapter and clickNextChapter.
     */
    @SuppressLint({"RemoteViewLayout", "UnspecifiedImmutableFlag"})
    public void setNotification(Context context) {
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, notificationChannelId);
            mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_speech);
            if (mBook != null) {
                mRemoteViews.setTextViewText(R.id.book_name, LanguageUtil.getRealStr(mBook.getBookName()));
            }
            if (mChapter != null) {
                mRemoteViews.setTextViewText(R.id.chapter_name, LanguageUtil.getRealStr(mChapter.getTitle()));
            }
            if (EvveZaApplication.playState.equals("iflyPlaying") && !NetworkStateHelper.getInstance().finished) {
                mRemoteViews.setImageViewResource(R.id.speech_notification_play_img, R.drawable.vector_speech_notification_play);
            } else {
                mRemoteViews.setImageViewResource(R.id.speech_notification_play_img, R.drawable.vector_speech_notification_stop);
            }
            if (mChapter != null) {
                mRemoteViews.setImageViewResource(R.id.speech_notification_previous_img, NetworkStateHelper.getInstance().playIndex == mChapter.getChapterId() ? R.drawable.vector_speech_notification_previous_inoperable : R.drawable.vector_speech_notification_previous);
            } else {
                mRemoteViews.setImageViewResource(R.id.speech_notification_previous_img, R.drawable.vector_speech_notification_previous);
            }
            if (mChapter != null) {
                mRemoteViews.setImageViewResource(R.id.speech_notification_next_img, NetworkStateHelper.getInstance().playOffset == mChapter.getChapterId() ? R.drawable.vector_speech_notification_next_inoperable : R.drawable.vector_speech_notification_next);
            } else {
                mRemoteViews.setImageViewResource(R.id.speech_notification_next_img, R.drawable.vector_speech_notification_next);
            }
            mRemoteViews.setImageViewResource(R.id.speech_notification_close_img, R.drawable.vector_speech_notification_close);
            Intent intent = new Intent(context, SpeechActivity2.class);
            intent.putExtra("keyBookId", bookId);
            if (mChapter != null)
                intent.putExtra("keyChapterId", mChapter.getChapterId());
            if (mBook != null)
                intent.putExtra("keyBookName", mBook.getBookName());
            intent.putExtra("keyTtsConfig", ttsConfigBean);
            intent.putExtra("keyFrom", "notification");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setAutoCancel(false);
            builder.setSmallIcon(R.mipmap.logo_300);
            builder.setTicker("");
            builder.setContentTitle("");
            builder.setOngoing(true);
            builder.setOnlyAlertOnce(true);
            builder.setPriority(Notification.FLAG_ONGOING_EVENT);
            builder.setVisibility(Notification.PRIORITY_HIGH);
            if (Build.VERSION.SDK_INT >= 21) {
                builder.setCategory(Notification.CATEGORY_SERVICE);
            }
            // One Intent is reused with its ButtonId overwritten. Each getBroadcast uses its own
            // request code, 1 to 4, because PendingIntents whose intents differ only in extras
            // would otherwise be the same one, and FLAG_UPDATE_CURRENT would leave every button
            // with the last id.
            Intent buttonIntent = new Intent(ACTION_BUTTON);
            PendingIntent pendingIntent;
            buttonIntent.putExtra("ButtonId", 1);
            if (Build.VERSION.SDK_INT >= 23) {
                pendingIntent = PendingIntent.getBroadcast(context, 1, buttonIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, 1, buttonIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            mRemoteViews.setOnClickPendingIntent(R.id.speech_notification_play_img, pendingIntent);

            PendingIntent pendingIntentNext = null;
            // ButtonId 2 is attached to the close image, matching the close case in
            // MyBroadcastReceiver.
            buttonIntent.putExtra("ButtonId", 2);
            if (Build.VERSION.SDK_INT >= 23) {
                pendingIntentNext = PendingIntent.getBroadcast(context, 2, buttonIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntentNext = PendingIntent.getBroadcast(context, 2, buttonIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            mRemoteViews.setOnClickPendingIntent(R.id.speech_notification_close_img, pendingIntentNext);

            PendingIntent pendingIntentNext_PRE = null;
            buttonIntent.putExtra("ButtonId", 3);
            if (Build.VERSION.SDK_INT >= 23) {
                pendingIntentNext_PRE = PendingIntent.getBroadcast(context, 3, buttonIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntentNext_PRE = PendingIntent.getBroadcast(context, 3, buttonIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            mRemoteViews.setOnClickPendingIntent(R.id.speech_notification_previous_img, pendingIntentNext_PRE);

            PendingIntent pendingIntentNext_NEXT = null;
            buttonIntent.putExtra("ButtonId", 4);
            if (Build.VERSION.SDK_INT >= 23) {
                pendingIntentNext_NEXT = PendingIntent.getBroadcast(context, 4, buttonIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntentNext_NEXT = PendingIntent.getBroadcast(context, 4, buttonIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            mRemoteViews.setOnClickPendingIntent(R.id.speech_notification_next_img, pendingIntentNext_NEXT);
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setChannelId(notificationChannelId);
            }

            builder.setContent(mRemoteViews);
            if (Build.VERSION.SDK_INT >= 23) {
                builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            } else {
                builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
            }
            mNotification = builder.build();

            // Glide writes the loaded cover into the cover view and reposts the notification under
            // NOTIFICATION_ID when the bitmap arrives; the notify call below shows it at once with
            // the placeholder.
            notificationTarget = new NotificationTarget(context, R.id.speech_notification_book_cover, mRemoteViews, mNotification, NOTIFICATION_ID);

            final RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(5.0F)));
            if (mBook != null) {
                Glide.with(context)
                        .asBitmap()
                        .load(mBook.getBookCover())
                        .format(DecodeFormat.PREFER_RGB_565)
                        .placeholder(R.drawable.default_cover)
                        .apply(options)
                        .into(notificationTarget);
            } else {
                Glide.with(context)
                        .asBitmap()
                        .load(R.drawable.default_cover)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .apply(options)
                        .into(notificationTarget);
            }
            notificationManager.notify(291, mNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses speech when the phone rings; other call states do nothing, so speech does not resume
     * after the call.
     */
    PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING: {
                    try {
                        if (mBDTts != null) {
                            mBDTts.pause();
                        }
                        EvveZaApplication.playState = "iflyPause";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case TelephonyManager.CALL_STATE_IDLE:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                default:
                    break;
            }
        }
    };

    private AudioFocusManager audioFocusManager = null;

    /**
     * Creates the focus manager once and only re-requests focus on later calls. On gain, speech
     * resumes unless the user paused; a resume failure or a missing synthesizer restarts the
     * current segment. Every loss type pauses and refreshes the notification.
     */
    void addAudioFocus() {
        if (audioFocusManager != null) {
            audioFocusManager.requestFocus();
            return;
        }
        audioFocusManager = new AudioFocusManager(this);
        audioFocusManager.setOnHandleResultListener(result -> {
        });
        audioFocusManager.setOnAudioFocusChangeListener(focusChange -> {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN: {
                    if (isClickPauseButton) {
                        return;
                    }
                    if (NetworkStateHelper.getInstance().isSpeaking()) {
                        try {
                            if (mBDTts != null)
                                mBDTts.resume();
                            else startSpeaking("", 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            startSpeaking("", 0);
                        }
                    }
                    // playState becomes playing on any gain that passed the user-pause check, even
                    // when nothing was speaking.
                    EvveZaApplication.playState = "iflyPlaying";
                    setNotification(this);
                    EventBus.getDefault().post(new PlayShowEvent(true, true, bookId));
                    break;
                }
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                    if (mBDTts != null)
                        mBDTts.pause();
                    EvveZaApplication.playState = "iflyPause";
                    setNotification(this);
                    break;
                }
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS: {
                    if (mBDTts != null)
                        mBDTts.pause();
                    EvveZaApplication.playState = "iflyPause";
                    setNotification(this);
                    break;
                }
                default:
                    break;
            }
        });
        audioFocusManager.requestFocus();
    }

    /**
     * Removing the task from recent apps closes the app and ends the whole process with
     * System.exit.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        SettingsStore.setTtsShowFloatView(false);
        EvveZaApplication.getInstance().exitApp();
        stopSelf();
        System.exit(0);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSpeechContentEvent(ContentEvent speechContentEvent) {
        try {
            contentList = AppUtils.splitTextByLength(speechContentEvent.getContent(), 300);
            index = 0;
            startSpeaking(contentList.get(index), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechFloatingEvent(PlayShowEvent speechFloatingViewEvent) {
        try {
            if (speechFloatingViewEvent == null) return;
            if (!speechFloatingViewEvent.isNeedShow()) return;
            // Only events that ask for the player to be shown refresh the notification.
            setNotification(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechAudioFocusEvent(LogoutEvent speechAudioEvent) {
        addAudioFocus();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSpeechSwitchEvent(SwitchEvent speechSwitchEvent) {
    }

    /**
     * Runs on an EventBus background thread and dispatches control actions by name; any exception
     * is caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSpeechControlEvent(BookDeleteEvent speechControlEvent) {
        try {
            String key = speechControlEvent.getAction();
            switch (key) {
                case "play": {
                    // "play" and "pause" only update the pause flag and the notification and leave
                    // the synthesizer alone.
                    isClickPauseButton = false;
                    setNotification(this);

                    break;
                }
                case "pause": {
                    isClickPauseButton = true;
                    setNotification(this);
                    break;
                }
                case "deleteBook": {
                    // Only deleting the book being read stops the service.
                    if (mBook != null && speechControlEvent.getBookId() == mBook.getBookId()) {
                        if (mBDTts != null) {
                            mBDTts.release();
                        }
                        SettingsStore.setTtsShowFloatView(false);
                        stopSelf();
                    }
                    break;
                }
                case "buySucceed": {
                    if (mBook == null) return;
                    // A purchase jumps to the bought chapter only for this book and only when
                    // speech is not already playing.
                    if (!EvveZaApplication.playState.equals("iflyPlaying") && mBook.getBookId() == speechControlEvent.getBookId()) {
                        EvveZaApplication.playState = "iflyPlaying";
                        speechNetLoader.jumpToChapter(speechControlEvent.getChapterId());
                    }
                    break;
                }
                case "buyBookSucceed": {
                    // Resetting tempPos makes the reloaded chapter's first progress callback run
                    // the permission check again.
                    tempPos = -1;
                    speechNetLoader.reloadCurrentChapter();
                    break;
                }
                case "saveListenProgress": {
                    speechNetLoader.saveProgress(getListenProcess());
                    break;
                }
                // A reward video pauses speech; "rewardclose" resumes it, or restarts the current
                // segment if resume throws.
                case "rewardplay": {
                    mBDTts.pause();
                    EvveZaApplication.playState = "iflyPause";
                    break;
                }
                case "rewardclose":
                    try {
                        mBDTts.resume();
                    } catch (Exception e) {
                        e.printStackTrace();
                        startSpeaking("", 0);
                    }
                    EvveZaApplication.playState = "iflyPlaying";
                    break;
                case "changeSet": {
                    // isProgressChange mutes progress callbacks while changePlayState rebuilds the
                    // list; speak(List) clears it when the new batch starts.
                    isProgressChange = true;
                    changePlayState(speechControlEvent.getChapterId(), -1);
                    break;
                }
                case "progress_slide": {
                    isProgressChange = true;
                    changePlayState(speechControlEvent.getChapterId(), speechControlEvent.getProgress());
                    break;
                }
                case "openChapter": {
                    tempPos = -1;
                    // The 3 comes back as requestSource in onChapterLoaded and reaches
                    // startSpeaking as the analytics type.
                    speechNetLoader.openFromStart(3);
                    break;
                }
                case "gotoChapter": {
                    tempPos = -1;
                    speechNetLoader.jumpToChapter(speechControlEvent.getChapterId());
                    break;
                }
                case "gotoPreChapter": {
                    // isProgressChange stays true until the loaded chapter is spoken, and is
                    // cleared at once when there is no chapter to go to.
                    isProgressChange = true;
                    tempPos = -1;
                    if (!speechNetLoader.previousChapter()) {
                        isProgressChange = false;
                        EventBus.getDefault().post(new StateEvent("no_pre_chapter"));
                    }
                    break;
                }
                case "gotoNextChapter": {
                    isProgressChange = true;
                    tempPos = -1;
                    if (!speechNetLoader.nextChapter()) {
                        isProgressChange = false;
                        EventBus.getDefault().post(new StateEvent("no_next_chapter"));
                    }
                    break;
                }
                case "saveChapterId": {
                    speechNetLoader.setCurrentChapterId(speechControlEvent.getChapterId());
                    break;
                }
                case "superUnlock": {
                    speechNetLoader.recordProgress(speechControlEvent.getChapterId(), speechControlEvent.getExtra());
                    break;
                }
                // Restarts the current segment on a re-initialised synthesizer so new settings
                // such as speed take effect, passing the event's chapter id as the analytics type.
                // It returns without restarting once discardContentSize plus speakPos reaches the
                // segment length; for example, a 300-character segment with nothing discarded
                // restarts.
                case "set": {
                    tempPos = -1;
                    discardContentSize += speakPos;
                    if (!(discardContentSize + speakPos < contentList.get(index).length()))
                        return;
                    mBDTts.release();
                    initTTs(EvveZaApplication.getContext());
                    startSpeaking(contentList.get(index), speechControlEvent.getChapterId());
                    break;
                }
                // After a successful reward the chapter's unlock state is processed again. A
                // chapter that is now free is spoken from the current segment; a chapter that is
                // still locked gets its prompt and a finished, paused state.
                case "rewardSuccess": {
                    if (mChapter != null) {
                        processFreeBookLockChapter(mChapter);
                    }
                    if (mChapter == null || (null == mChapter.getPayInfo() && mChapter.pageRangeInfo == null)) {
                        startSpeaking("", 0);
                        return;
                    }
                    if (mChapter.pageRangeInfo == null) {
                        startSpeaking("请购买本章");
                    } else {
                        startSpeaking("请解锁本章");
                    }

                    NetworkStateHelper.getInstance().finished = true;
                    NetworkStateHelper.getInstance().paused = true;
                    isProgressChange = false;
                    NetworkStateHelper.getInstance().sentenceOffset = 0;
                    EventBus.getDefault().post(new ChapterEvent(mChapter));
                    EventBus.getDefault().post(new PlayShowEvent(true, false, bookId));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the chapter and the current book to the shared ChapterProcessor and dispatches its
     * unlock state with both flags false.
     */
    private void processFreeBookLockChapter(TxtChapter txtChapter) {
        ChapterProcessor mChapterProcessor = ChapterProcessor.getInstance();
        mChapterProcessor.setLoadChapter(txtChapter).setBook(mBook);
        mChapterProcessor.dispatchUnlockState(txtChapter, false, false);
    }

    /**
     * Called by SpeechNetLoader when a chapter is ready. Resets the per-chapter counters, then
     * either speaks a purchase or unlock prompt or builds contentList and starts reading. Reading
     * resumes at the saved display offset only when the book's saved chapter is this one.
     */
    private ChapterLoader.ChapterLoadListener chapterLoadListener = new ChapterLoader.ChapterLoadListener() {
        @Override
        public void onChapterLoaded(TxtChapter txtChapter, int requestSource) {
            try {
                processFreeBookLockChapter(txtChapter);
                NetworkStateHelper.getInstance().finished = false;
                index = 0;
                preProgress = 0;
                mChapter = txtChapter;
                discardContentSize = 0;
                NetworkStateHelper.getInstance().paused = false;
                mCurrentChapterName = mChapter.getTrimmedTitle();
                if (mChapter.getPayInfo() != null || mChapter.pageRangeInfo != null) {
                    if (mChapter.pageRangeInfo == null) {
                        startSpeaking("请购买本章");
                    } else {
                        startSpeaking("请解锁本章");
                    }
                    NetworkStateHelper.getInstance().finished = true;
                    NetworkStateHelper.getInstance().paused = true;
                    NetworkStateHelper.getInstance().sentenceOffset = 0;
                } else {
                    mBook = BookShelfManager.getInstance().getBookById(bookId);
                    // A missing book returns before the chapter index and the events below are
                    // updated.
                    if (mBook == null) return;
                    if (mBook.getChapterIndex() == txtChapter.getChapterId() && mBook.getDisplayOffset() > 0) {
                        // Example: a 12-character title and a display offset of 213 give 200
                        // skipped characters of content.
                        alreadyReadCount = mBook.getDisplayOffset() - txtChapter.getTitle().length() - 1;
                        if (alreadyReadCount < 0) alreadyReadCount = 0;
                        // A saved offset beyond the content restarts from the first content
                        // character, without the title.
                        if (alreadyReadCount >= mChapter.getContent().length()) {
                            alreadyReadCount = 0;
                            String alreadyReadContent = mChapter.getContent().substring(alreadyReadCount);
                            contentList = AppUtils.splitTextByLength(alreadyReadContent, 300);
                            NetworkStateHelper.getInstance().sentenceOffset = alreadyReadCount;
                        } else {
                            String alreadyReadContent = mChapter.getContent().substring(
                                    alreadyReadCount);
                            contentList = AppUtils.splitTextByLength(alreadyReadContent, 300);
                            NetworkStateHelper.getInstance().sentenceOffset = mBook.getDisplayOffset();
                        }
                    } else {
                        alreadyReadCount = 0;
                        contentList = AppUtils.splitTextByLength(mChapter.getTitle() + "  " + mChapter.getContent(), 300);
                        NetworkStateHelper.getInstance().sentenceOffset = alreadyReadCount;
                    }
                    // An empty split returns without speaking or posting events.
                    if (contentList == null || contentList.size() == 0) {
                        return;
                    }
                    contentList.add("本章完");
                    EvveZaApplication.playState = "iflyPlaying";
                    startSpeaking(contentList.get(index), requestSource);
                }
                mBook.setChapterIndex(txtChapter.getChapterId());
                // sentenceIndex is set to the title length plus the content length plus 3.
                NetworkStateHelper.getInstance().sentenceIndex = txtChapter.getTitle().length() + txtChapter.getContent().length() + 3;
                EventBus.getDefault().post(new ChapterEvent(txtChapter));
                // The PlayShowEvent reports playing only when the branch above left playState as
                // "iflyPlaying".
                EventBus.getDefault().post(new PlayShowEvent(true, "iflyPlaying" == EvveZaApplication.playState, bookId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNoNextChapter(TxtChapter txtChapter, int requestSource) {
            if (!checkPermission()) {
                openSpeechActivity(SpeechService.this);
                return;
            }
            if (mBook != null) {
                mBook.setDisplayOffset(0);
            }
            EvveZaApplication.playState = "iflyPause";
            NetworkStateHelper.getInstance().finished = true;
            EventBus.getDefault().post(new PlayShowEvent(true, false, bookId));
            EventBus.getDefault().post(new StateEvent("notification_click_play"));
        }
    };
}
