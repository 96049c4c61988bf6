/*
 * Holds reading-playback position state and prepares an offline speech synthesizer, behind one
 * lazily created shared instance. Creating that instance runs loadModelPaths, which reads the
 * engine flag from SettingsStore, resolves one text model file and eight voice model files through
 * BookDao.getFile, keeps the paths of those that exist, and then calls initEngine. initEngine
 * picks the voice path at the saved index. Only when both paths are non-empty and readable does it
 * configure the shared SpeechSynthesizer and start it in offline mode. Callers read and write the
 * public position fields directly.
 */
package com.evveza.adreader.util.config;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bistore.BookDao;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.bdTts.util.Auth;
import com.evveza.adreader.service.bdTts.util.TtsConfig;
import com.evveza.common.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NetworkStateHelper {

    /**
     * volatile makes a thread that sees a non-null value also see the fully constructed object,
     * which the double-checked locking in getInstance relies on.
     */
    private static volatile NetworkStateHelper instance;
    /**
     * Public playback position, written and read directly by callers; reset clears paused,
     * finished and the two sentence fields, but leaves chapters, playIndex and playOffset as they
     * are.
     */
    public List<ChapterInfo> chapters;
    public int playIndex;
    public int playOffset;
    public int sentenceIndex;
    public int sentenceOffset;
    public boolean paused;
    public boolean finished;

    /**
     * Keeps all eight voice entries in add order, including ones whose file does not exist,
     * whereas modelPaths keeps only the existing ones.
     */
    private List<File> modelFiles;
    private String textModelPath;
    private boolean bdTtsRunning;
    private boolean usingBdTts = false;
    /**
     * Only paths of voice files that existed when loadModelPaths ran, so indexes shift when one is
     * missing: without the second added file, index 1 selects the third file instead.
     */
    private List<String> modelPaths;
    private File textFile;
    private String downloadUrl = "https://cdn.example/static/reader/baidu.tar.gz";
    /**
     * Set only by setModelIndex; initEngine does not read it and looks up the saved index in
     * SettingsStore instead.
     */
    private String currentModelPath;

    /**
     * Construction does file lookups and may start the engine, so the first getInstance call bears
     * that cost.
     */
    public NetworkStateHelper() {
        loadModelPaths();
    }

    /**
     * Stops at the first entry that is missing or unreadable; an empty list yields true. Entries
     * must be non-null, because exists() is called on each one.
     */
    private boolean allFilesReadable(List<File> filenames) {
        for (File file : filenames) {
            if (!file.exists() || !file.canRead()) {
                return false;
            }
        }
        return true;
    }

    /**
     * canRead is also false for a path that does not exist, so this one check covers both missing
     * and unreadable files.
     */
    private boolean modelFilesReadable(String textModelPath, String modelPath) {
        String[] filenames = {textModelPath, modelPath};
        for (String filename : filenames) {
            File f = new File(filename);
            if (!f.canRead()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 单例模式，这里采用双重校验懒汉模式
     */
    public static NetworkStateHelper getInstance() {
        // The unlocked check skips synchronization once the instance exists.
        if (instance == null) {
            synchronized (NetworkStateHelper.class) {
                // Rechecked under the lock so that two threads that both saw null do not each
                // construct an instance.
                if (instance == null) {
                    instance = new NetworkStateHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Receives each SDK return code with the call's name; initEngine goes on to the next step
     * whatever this does with it.
     */
    private void checkResult(int result, String method) {
        // 结果码不做处理
    }

    /**
     * Runs only from loadModelPaths, so a changed voice index or speed takes effect on the
     * synthesizer only when model paths are loaded again.
     */
    private void initEngine(Context context) {
        SpeechSynthesizerListener listener = new SpeechSynthesizerListener() {
            @Override
            public void onSynthesizeStart(String utteranceId) {
            }

            @Override
            public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress, int Progress) {
            }

            @Override
            public void onSynthesizeFinish(String utteranceId) {
            }

            @Override
            public void onSpeechStart(String utteranceId) {
            }

            @Override
            public void onSpeechProgressChanged(String utteranceId, int progress) {
            }

            @Override
            public void onSpeechFinish(String utteranceId) {
            }

            @Override
            public void onError(String utteranceId, SpeechError error) {
            }

        };
        String appId = Auth.getInstance(context).getAppId();
        String appKey = Auth.getInstance(context).getApiKey();
        String secretKey = Auth.getInstance(context).getSecretKey();
        String voiceName = Auth.getInstance(context).getExtraParam();
        String textModelFilename = getTextModelPath();
        // Example: with index 2 and eight paths, 8 > 2 selects the third path; with index 8, 8 > 8
        // fails and modelFilename stays empty, so the method returns before touching the
        // synthesizer.
        int voiceNameIndex = SettingsStore.getTtsBdVoiceNameIndex();
        List<String> modelPaths = getModelPaths();
        String modelFilename = "";
        if (!(modelPaths == null) && modelPaths.size() > voiceNameIndex) {
            modelFilename = modelPaths.get(voiceNameIndex);
        }
        // Both the text model and a voice model are needed; without either, nothing is configured.
        if (TextUtils.isEmpty(textModelFilename) || TextUtils.isEmpty(modelFilename)) {
            return;
        }

        // Logging is switched on even when the readability check below then ends the method.
        LoggerProxy.printable(true); // 打印日志

        if (!modelFilesReadable(textModelFilename, modelFilename)) {
            return;
        }

        // 获取实例
        SpeechSynthesizer mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        // Context and listener are set first and initTts last, so the engine starts with every
        // credential and parameter set in between.
        mSpeechSynthesizer.setContext(context);
        mSpeechSynthesizer.setSpeechSynthesizerListener(listener);

        checkResult(mSpeechSynthesizer.setAppId(appId), "setAppId");
        checkResult(mSpeechSynthesizer.setApiKey(appKey, secretKey), "setApiKey");
        // 文本模型文件路径
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, textModelFilename);
        // 声学模型文件路径
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, modelFilename);
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);

        // Volume and pitch are fixed strings; only speed comes from settings.
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");// 设置合成的音量
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, SettingsStore.getTtsBfSpeed());// 设置合成的语速
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");// 设置合成的语调
        // The extra parameter is passed only when Auth supplies one.
        if (voiceName != null) {
            mSpeechSynthesizer.setParam(TtsConfig.EXTRA_PARAM_KEY, voiceName);
        }

        // 初始化离线引擎
        checkResult(mSpeechSynthesizer.initTts(TtsMode.OFFLINE), "initTts");
    }

    /**
     * 是否能播放此章节
     */
    public boolean canPlayChapter(int bookId, int chapterId) {
        // Looks up whether this chapter is stored locally for the book.
        boolean hasChapter = BookDao.chapterExists(EvveZaApplication.getContext(), bookId, chapterId);
        // 无网络且章节已存在，或者未使用百度Tts
        return (!Util.Network.isConnected() && hasChapter) || !usingBdTts;
    }

    /**
     * 是否有语音在朗读
     */
    public boolean isSpeaking() {
        // Same flag as isTtsRunning; it changes only through setBdTtsRunning.
        return bdTtsRunning;
    }

    public String getCurrentModelPath() {
        return currentModelPath;
    }

    public List<String> getModelPaths() {
        return modelPaths;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getTextModelPath() {
        return textModelPath;
    }

    /**
     * Public and repeatable: each call re-reads the engine flag, rebuilds both lists and runs
     * initEngine again.
     */
    public void loadModelPaths() {
        try {
            usingBdTts = SettingsStore.isTtsCp();
            modelFiles = new ArrayList<>();
            String textName = "bd_etts_common_text_txt_all_mand_eng_middle_big_v3.4.2_20210319.dat";
            File textDat = BookDao.getFile(EvveZaApplication.getContext(), "app/baidu/" + textName);
            textFile = textDat;
            // textModelPath is assigned only when the file exists, so otherwise it keeps any value
            // from an earlier call.
            if (textFile != null && textFile.exists()) {
                textModelPath = textFile.getAbsolutePath();
            }
            String maleName = "bd_etts_common_speech_m15_mand_eng_high_am-mgc_v3.6.0_20190117.dat";
            File maleDat = BookDao.getFile(EvveZaApplication.getContext(), "app/baidu/" + maleName);
            String femaleName = "bd_etts_common_speech_f7_mand_eng_high_am-mgc_v3.6.0_20190117.dat";
            File femaleDat = BookDao.getFile(EvveZaApplication.getContext(), "app/baidu/" + femaleName);
            String aiFemaleNameYanYan = "bd_etts_common_speech_yyjw_mand_eng_high_am-mgc_v3.6.0_20190117.dat";
            File aiFemaleDatYanYan = BookDao.getFile(EvveZaApplication.getContext(), "app/baidu/" + aiFemaleNameYanYan);
            String aiFemaleNameXiaPing = "bd_etts_common_speech_as_mand_eng_high_am-mgc_v3.6.0_20190117.dat";
            File aiFemaleDatXiaPing = BookDao.getFile(EvveZaApplication.getContext(), "app/baidu/" + aiFemaleNameXiaPing);

            String loliNameMiZai = "bd_etts_common_speech_cp_mand_eng_high_am-sp_v3.6.0_20190612.dat";
            File loliDatMiZai = BookDao.getFile(EvveZaApplication.getContext(), "app/baidu/" + loliNameMiZai);

            String gentleFemaleName20F17 = "bd_etts_common_speech_f17_mand_eng_high_am-emph24k_v3.6.0_20191108.dat";
            File gentleFemaleDat20F17 = BookDao.getFile(EvveZaApplication.getContext(), "app/baidu/" + gentleFemaleName20F17);
            String gentleFemaleName20F8 = "bd_etts_common_speech_f8_mand_eng_high_am-sp_v3.6.0_20190722.dat";
            File gentleFemaleDat20F8 = BookDao.getFile(EvveZaApplication.getContext(), "app/baidu/" + gentleFemaleName20F8);
            String gentleFemaleName21F12 = "bd_etts_common_speech_f12_mand_eng_high_am-emph24k_v3.6.0_20191108.dat";
            File gentleFemaleDat21F12 = BookDao.getFile(EvveZaApplication.getContext(), "app/baidu/" + gentleFemaleName21F12);

            // This add order, not the order of the declarations above, fixes which voice index
            // maps to which file.
            modelFiles.add(aiFemaleDatYanYan);
            modelFiles.add(loliDatMiZai);
            modelFiles.add(maleDat);
            modelFiles.add(aiFemaleDatXiaPing);
            modelFiles.add(gentleFemaleDat20F17);
            modelFiles.add(femaleDat);
            modelFiles.add(gentleFemaleDat20F8);
            modelFiles.add(gentleFemaleDat21F12);

            modelPaths = new ArrayList<>();
            // Skips null and missing files, so modelPaths can be shorter than eight.
            for (File file : modelFiles) {
                if (file != null && file.exists()) {
                    String path = file.getAbsolutePath();
                    modelPaths.add(path);
                }
            }
            initEngine(EvveZaApplication.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only if all eight voice files existed at load time, the text path is set, and every one
     * of those files, text model first, is readable now.
     */
    public boolean isModelReady(Context context) {
        if (modelPaths == null || modelPaths.size() != 8) return false;
        if (modelFiles == null || modelFiles.size() != 8) return false;
        if (TextUtils.isEmpty(textModelPath)) return false;
        // This local list hides the field; the field is read through this.modelFiles.
        List<File> modelFiles = new ArrayList<>();
        modelFiles.add(textFile);
        modelFiles.addAll(this.modelFiles);
        return allFilesReadable(modelFiles);
    }

    public boolean isTtsRunning() {
        return bdTtsRunning;
    }

    public boolean isUsingBdTts() {
        return usingBdTts;
    }

    public void reset() {
        paused = false;
        finished = false;
        sentenceIndex = 0;
        sentenceOffset = 0;
    }

    /**
     * The Boolean is unboxed, so passing null throws a NullPointerException.
     */
    public void setBdTtsRunning(Boolean running) {
        this.bdTtsRunning = running;
    }

    /**
     * An index at or past the end of modelPaths is ignored, and nothing is saved. A negative index
     * passes the size check and makes get throw an IndexOutOfBoundsException.
     */
    public void setModelIndex(int voiceNameIndex) {
        if (!(modelPaths == null) && modelPaths.size() > voiceNameIndex) {
            SettingsStore.setTtsBdVoiceNameIndex(voiceNameIndex);
            currentModelPath = modelPaths.get(voiceNameIndex);
        }
    }

    public void setDownloadUrl(String url) {
        downloadUrl = url;
    }

    /**
     * Saved to SettingsStore, so the next loadModelPaths reads the same value back.
     */
    public void setUsingBdTts(boolean using) {
        usingBdTts = using;
        SettingsStore.setTtsCp(usingBdTts);
    }
}
