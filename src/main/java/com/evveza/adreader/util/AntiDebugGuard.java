/*
 * Ends the process when the app is a debuggable build, has a Java debugger connected, or is being
 * traced by another process. The single instance registers itself with TimeTaskLoop as its debug
 * listener, and each startTask callback runs all three checks against the application context.
 * Callers can also run the checks directly through exitIfTampered.
 */
package com.evveza.adreader.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.TimeTaskLoop;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

/**
 * 反调试排除， 如果发现被调试，退出App
 */
public class AntiDebugGuard implements TimeTaskLoop.TaskListener {
    /**
     * Created eagerly, so the TimeTaskLoop registration happens as soon as the class is first
     * initialised, including through a call to the static isAppDebuggable.
     */
    private static AntiDebugGuard INSTANCE = new AntiDebugGuard();

    private AntiDebugGuard() {
        TimeTaskLoop.getInstance().setDebugListener(this);
    }

    public static AntiDebugGuard getInstance() {
        return INSTANCE;
    }

    public static boolean isAppDebuggable(Context context) {
        // Reads FLAG_DEBUGGABLE from the application flags. Any exception, such as one from a null
        // context, gives false.
        try {
            return ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception ignore) {
        }

        return false;
    }


    /**
     * 反调试检测
     */
    private static boolean isTracerAttached() {
        // This process's status file holds a line such as "TracerPid:\t0". Splitting it on the
        // colon gives two parts, and a non-zero number is the id of a process tracing this one.
        String procName = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());

        File procFile = new File(procName);
        // 检查TracerPid
        try {
            BufferedReader brProc = new BufferedReader(new FileReader(procFile));
            String aproc;
            while ((aproc = brProc.readLine()) != null) {

                // 检查TracerPid
                if (aproc.contains("TracerPid")) {
                    String[] strVals = aproc.split(":");
                    if (strVals.length == 2) {
                        int tpid = Integer.parseInt(strVals[1].trim());
                        if (tpid != 0)
                            return true;
                    }
                }
            }

            brProc.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks run from cheapest to dearest. The first hit ends the process with status 0, so the
     * later checks never run.
     */
    public void exitIfTampered(Context context) {
        try {
            if (AntiDebugGuard.isAppDebuggable(context)) {
                System.exit(0);
            }

            if (Debug.isDebuggerConnected()) {
                System.exit(0);
            }

            if (isTracerAttached()) {
                System.exit(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startTask() {
        exitIfTampered(EvveZaApplication.getContext());
    }
}
