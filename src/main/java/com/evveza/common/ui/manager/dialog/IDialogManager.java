/*
 * Contract for dialog arbitration. Levels are powers of two from 1 to 128, and DialogManager
 * compares them only as numbers. LEVEL_8 skips the collection wait.
 */
package com.evveza.common.ui.manager.dialog;

import androidx.fragment.app.DialogFragment;

public interface IDialogManager {

    int LEVEL_1 = 1 << 0;
    int LEVEL_2 = 1 << 1;
    int LEVEL_3 = 1 << 2;
    int LEVEL_4 = 1 << 3;
    int LEVEL_5 = 1 << 4;
    int LEVEL_6 = 1 << 5;
    int LEVEL_7 = 1 << 6;
    int LEVEL_8 = 1 << 7;

    void postDialog(DialogTask task);

    DialogFragment getShowDialog();

    void removeDialog(DialogTask task);

    void removeAllDialog();

    void destroy();
}
