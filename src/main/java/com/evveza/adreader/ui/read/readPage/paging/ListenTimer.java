/*
 * Counts listening time on a repeating handler tick. start posts message 1 after intervalSeconds,
 * and each handled message adds intervalSeconds to ReadTimeTracker when playState is "iflyPlaying"
 * and the network is connected, then posts itself again. stop removes all pending messages, which
 * ends the chain.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.ui.read.readPage.timing.ReadTimeTracker;
import com.evveza.common.util.Util;

public class ListenTimer {
    private Context context;
    private ChapterProvider listener;
    private int intervalSeconds;
    
    public ListenTimer(Context context) {
        this.context = context;
        intervalSeconds = 2;
    }
    
    public void setListener(ChapterProvider listener) {
        this.listener = listener;
    }
    
    
   
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try{
                    //打点
                    if (EvveZaApplication.playState.equals("iflyPlaying") && Util.Network.isConnected()) {
                    // Without a provider, the time is recorded under book and chapter 0.
                    int bookId = 0, chapterId = 0;
                    if (listener !=null) {
                        bookId = listener.bookId();
                        chapterId = listener.chapterId();
                    }
                    ReadTimeTracker.getInstance().addListenTime(intervalSeconds, bookId, chapterId);
                }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                
                // Posted again even when nothing was counted or an exception occurred, so ticking
                // continues until stop.
                timerHandler.sendEmptyMessageDelayed(1, intervalSeconds * 1000L);
            }
        }
    };
    
  
    
    public boolean start() {
        if (intervalSeconds <= 0)
            return false;
        // Each call starts its own chain, so two calls without stop would count every tick twice.
        timerHandler.sendEmptyMessageDelayed(1, intervalSeconds * 1000);
        return true;
    }
    
    public void stop() {
        timerHandler.removeCallbacksAndMessages(null);
    }
    
    
    public interface ChapterProvider {
        int bookId();

        int chapterId();
    }
}
