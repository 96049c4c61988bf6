package com.gallatec.coroutine.task;

/**
 * A scheduled task that can be cancelled; implemented by com.gallatec.coroutine.flow.Job.
 */
public interface TaskHandle {
    void cancel();
}
