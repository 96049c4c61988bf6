/*
 * Decides which of several competing dialog requests may show on one activity. postDialog rejects
 * a task while any DialogFragment is found in the fragment tree or a dialog class is set.
 * Otherwise the first accepted task starts a timer, later tasks join the pending list, and when
 * the timer fires the highest-level task succeeds. Tasks at LEVEL_8 or above succeed at once and
 * discard anything pending.
 */
package com.evveza.common.ui.manager.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.CoroutineExecutor;
import com.gallatec.coroutine.flow.Job;

import java.util.ArrayList;
import java.util.List;

public class DialogManager implements IDialogManager {

    private final ArrayList<DialogTask> tasks;
    Job job;

    /**
     * While non-null, every post fails with FAILED_ANY_DIALOG_SHOWING.
     */
    private Class<?> dialog;
    private final FragmentActivity activity;

    public DialogManager(FragmentActivity activity) {
        this.activity = activity;
        this.tasks = new ArrayList<>();
    }

    private Fragment findDialog(FragmentManager fragmentManager) {
        try {
            final List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments.isEmpty()) {
                return null;
            }
            final int size = fragments.size();
            // Scans from the last fragment backwards and returns the first DialogFragment found.
            // Otherwise it searches depth-first into each added fragment's children. Any exception
            // yields null.
            for (int i = size - 1; i >= 0; i--) {
                final Fragment fragment = fragments.get(i);
                if (fragment instanceof DialogFragment) {
                    return fragment;
                }
                if (fragment != null && fragment.isAdded()) {
                    final Fragment fragment1 = findDialog(fragment.getChildFragmentManager());
                    if (fragment1 instanceof DialogFragment) {
                        return fragment1;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void destroy() {
        tasks.clear();
        if (job != null) {
            job.cancel();
            job = null;
        }
    }

    public DialogFragment findTopDialog() {
        final Fragment dialog = findDialog(activity.getSupportFragmentManager());
        if (dialog instanceof DialogFragment) {
            return (DialogFragment) dialog;
        }
        return null;
    }

    @Override
    public DialogFragment getShowDialog() {
        return findTopDialog();
    }

    @Override
    public void postDialog(DialogTask task) {
        final DialogFragment topDialog = findTopDialog();
        // The showing check runs only at post time; the timer does not check again before choosing
        // a winner.
        if (this.dialog == null && topDialog == null) {
            task.dialogManager = this;
            // Pending tasks are dropped with no callback. Example: with levels 2 and 4 pending, a
            // post at 128 succeeds and the other two hear nothing.
            if (task.getLevel() >= LEVEL_8) {
                task.levelSuccess();
                tasks.clear();
                if (job != null) {
                    job.cancel();
                    job = null;
                }
                return;
            }
            if (tasks.isEmpty()) {
                if (job != null) {
                    job.cancel();
                }
                // Collect tasks for a second, then show only the highest level one
                job = CoroutineExecutor.executeDelay(Dispatcher.MAIN, () -> {
                    // Ties go to the earliest task. Example: for levels 4, 2, 16 in that order, 2
                    // is skipped with no callback, 16 beats 4, so 4 gets FAILED_LEVEL_IS_LOW and
                    // 16 succeeds.
                    DialogTask max = null;
                    for (DialogTask t : tasks) {
                        if (max != null) {
                            if (max.getLevel() >= t.getLevel()) {
                                continue;
                            } else {
                                max.levelFailed(DialogTask.FAILED_LEVEL_IS_LOW);
                            }
                        }
                        max = t;
                    }
                    if (max != null) {
                        max.levelSuccess();
                    }
                    tasks.clear();
                    job = null;
                }, 1000L);
            }
            // contains uses equals, so posting the same task twice keeps one entry.
            if (!tasks.contains(task)) {
                tasks.add(task);
            }
        } else {
            task.levelFailed(DialogTask.FAILED_ANY_DIALOG_SHOWING);
        }
    }

    @Override
    public void removeAllDialog() {
        tasks.clear();
        if (job != null) {
            job.cancel();
            job = null;
        }
    }

    @Override
    public void removeDialog(DialogTask task) {
        if (tasks.isEmpty()) {
            return;
        }
        // A removed task gets neither a success nor a failure callback.
        tasks.remove(task);
    }

    public void setDialog(Class<?> dialog) {
        this.dialog = dialog;
    }
}
