package com.gallatec.coroutine.handler;

/**
 * A scheduled task that can be cancelled; implemented by com.gallatec.coroutine.flow.Job.
 */
public interface Job {
    void cancel();
}
