/*
 * Process-wide singleton that accumulates read and listen seconds and per-book details (chapter
 * ids seen and page turns each way), keyed by book id. flushReport and flushNow send the pending
 * totals and details through AdConfigReporter, then reset them. resetSession saves the session
 * read time to SettingsStore. scheduleFlush runs flushReport once, 60 seconds later, on the IO
 * dispatcher.
 */
package com.evveza.adreader.ui.read.readPage.timing;

import com.gallatec.coroutine.Dispatcher;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.ValidDurationDetailBean;
import com.evveza.adreader.bi.AdConfigReporter;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.sea.ad.AdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReadTimeTracker {
    /**
     * Read seconds not yet reported; each flush clears them.
     */
    private int pendingReadTime = 0;
    /**
     * Read seconds since the last resetSession, exposed through getSessionReadTime.
     */
    private int sessionReadTime = 0;
    private int pendingListenTime = 0;
    Map<Integer, ValidDurationDetailBean> durationDetails = new ConcurrentHashMap<>();

    /**
     * Adds seconds to the book's detail, creating it on first sight. Chapter ids are kept once
     * each by a linear scan, where the Integer is unboxed so ids compare by value.
     */
    private synchronized void mergeDetail(int bid, int cid, int reads, int listens) {
        ValidDurationDetailBean detail = durationDetails.get(bid);
        if (detail == null) {
            detail = new ValidDurationDetailBean();
            detail.bid = bid;
            detail.cids.add(cid);
            detail.reads = reads;
            detail.listens = listens;
            durationDetails.put(bid, detail);
        } else {
            detail.reads += reads;
            detail.listens += listens;
            boolean contains = false;
            for (Integer existingCid: detail.cids) {
                if (existingCid == cid) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                detail.cids.add(cid);
            }
        }
    }

    private synchronized void clearDetails() {
       durationDetails.clear();
    }

    static final ReadTimeTracker INSTANCE = new ReadTimeTracker();
    private ReadTimeTracker() {
        super();
    }

    public static ReadTimeTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Reports when the app is in the background or when any read or listen time is pending, and
     * does nothing in the foreground with nothing pending. After reporting, details are cleared,
     * session read time is saved under book 0, and the pending counters are zeroed.
     */
    private void flushReport() {
        try {
            if(!AdManager.isAppForeground()
                    || pendingReadTime>0 || pendingListenTime>0) {
                AdConfigReporter.reportDuration(EvveZaApplication.getContext(), pendingReadTime, pendingListenTime, collectDetails());
                clearDetails();
                resetSession(0);
                resetReadTime();
                resetListenTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetListenTime() {
        pendingListenTime = 0;
    }

    private void resetReadTime() {
        pendingReadTime = 0;
        sessionReadTime = 0;
    }

    /**
     * Returns a new list of the current detail objects, so the clearDetails call that follows
     * empties the map without emptying the list passed to the reporter.
     */
    private synchronized List<ValidDurationDetailBean> collectDetails() {
        List<ValidDurationDetailBean> durations = new ArrayList<>();
        for(Map.Entry<Integer, ValidDurationDetailBean> e: durationDetails.entrySet()) {
            durations.add(e.getValue());
        }

        return durations;

    }

    /**
     * Counts one page turn for the book, as pages_prev when prev is true and pages_next otherwise,
     * and records the chapter id once.
     */
    public synchronized void recordPage(int bid, int cid, boolean prev) {
        ValidDurationDetailBean detail = durationDetails.get(bid);
        if (detail == null) {
            detail = new ValidDurationDetailBean();
            detail.bid = bid;
            detail.cids.add(cid);
            if(prev) {
                detail.pages_prev++;
            } else {
                detail.pages_next++;
            }
            durationDetails.put(bid, detail);
        } else {
            if(prev) {
                detail.pages_prev++;
            } else {
                detail.pages_next++;
            }

            boolean contains = false;
            for(Integer existingCid:  detail.cids) {
                if(existingCid == cid) {
                    contains = true;
                    break;
                }
            }
            if(!contains) {
                detail.cids.add(cid);
            }
        }
    }

    public int getSessionReadTime() {
        return sessionReadTime;
    }

    public void addListenTime(int secDelta, int BookId, int cid) {
        mergeDetail(BookId, cid, 0, secDelta);
        pendingListenTime += secDelta;
        // Also adds the seconds to today's persisted listening total.
        ListenTimeStore.getInstance().addListenTime(secDelta);
    }

    public void addReadTime(int secDelta, int BookId, int cid) {
        mergeDetail(BookId, cid, secDelta, 0);
        pendingReadTime += secDelta;
        // Read time counts toward both the pending report and the current session.
        sessionReadTime += secDelta;
    }
    
    public void flushNow() {
        try {
            // The extra 3 seconds make pendingReadTime positive unless it was negative, and in
            // that case a report is sent even with nothing else pending.
            pendingReadTime += 3;
            
            if(!AdManager.isAppForeground()
                    || pendingReadTime>0 || pendingListenTime>0) {
                AdConfigReporter.reportDuration(EvveZaApplication.getContext(), pendingReadTime, pendingListenTime, collectDetails());
                clearDetails();
                resetSession(0);
                resetReadTime();
                resetListenTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flushes ReadDataManager's pending stats, stores the session read time for bookId, then
     * restarts the session count.
     */
    public void resetSession(int bookId) {
        ReadDataManager.getInstance().flushPendingStats();
        SettingsStore.addReadRecord(sessionReadTime, 0, bookId);
        sessionReadTime = 0;
    }

    public void scheduleFlush() {
        // 60 秒后在 IO 线程上报时长
        com.gallatec.coroutine.core.Coroutines.launchDelay(Dispatcher.IO, this::flushReport, 60 * 1000L);
    }

}
