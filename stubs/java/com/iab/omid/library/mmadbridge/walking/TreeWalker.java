// Stand-in for the IAB Open Measurement SDK as built for Mintegral ("mmadbridge"), which no registry here serves:
// the walker that measures the ad views of active sessions for the measurement script. This build
// has no measurement script (nothing is measured or sent), so there is nothing to walk.
package com.iab.omid.library.mmadbridge.walking;

public final class TreeWalker {
    private static final TreeWalker INSTANCE = new TreeWalker();

    private TreeWalker() {
    }

    public static TreeWalker getInstance() {
        return INSTANCE;
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }
}
