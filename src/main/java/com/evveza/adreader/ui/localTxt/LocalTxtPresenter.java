/*
 * Drives one page: it reads the mode from the fragment arguments, starts the matching load in the
 * model, and pushes the results into the fragment's views. A row tap either opens a folder or
 * toggles a file in model.selectedFiles and refreshes the add-book counter. Submitting returns the
 * selection to the host activity's caller as an OK result. In folder mode it also renders
 * model.path as a clickable breadcrumb and moves the path up, down or to a named ancestor,
 * reloading the folder and redrawing the breadcrumb each time.
 */
package com.evveza.adreader.ui.localTxt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ui.mvp.YLPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class LocalTxtPresenter extends YLPresenter<LocalTxtFragment, LocalTxtModel> {
    @Override
    protected void initData() {
        // initIntentData must run first, because this reads the mode and, in folder mode, the
        // start path that initIntentData sets.
        if (!model.directoryMode) {
            model.loadTextFiles();
        } else {
            model.loadDirectory();
            refreshPathText();
        }
    }

    @Override
    protected void initIntentData() {
        Bundle bundle = ui.getArguments();
        if (bundle != null) {
            model.directoryMode = bundle.getBoolean(LocalTxtFragment.ARG_TYPE, false);
            // Folder browsing starts at the external storage root, and goToParentDirectory also
            // treats this root as the top.
            model.path = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
    }

    public void submitSelection() {

        if (model.selectedFiles.isEmpty()) {
            ToastUtil.showToast(ui.addBookIcon.getContext(), "请选择要导入的书籍", Toast.LENGTH_SHORT);
        } else {
            Activity activity = ui.getActivity();
            if (activity != null) {
                Intent result = new Intent();
                // page tells the caller which tab submitted: 1 for the file list and 2 for
                // folders. The list extra carries the selected entities as parcelables.
                result.putExtra("page", model.directoryMode ? "2" : "1");
                result.putParcelableArrayListExtra("list", model.selectedFiles);
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
            }
        }
    }

    public boolean isDirectoryMode() {
        return model.directoryMode;
    }

    public void showData(ArrayList dataList) {
        doUI(() -> {
            showFileList(dataList);
        });

    }

    private void showFileList(ArrayList list) {
        ui.adapter.setDataList(list);
        // A null list counts as empty and shows the no-content views.
        if (list == null || list.isEmpty()) {
            ui.noContentText.setVisibility(View.VISIBLE);
            ui.noContentIcon.setVisibility(View.VISIBLE);
        } else {
            ui.noContentText.setVisibility(View.GONE);
            ui.noContentIcon.setVisibility(View.GONE);
        }
    }

    public void onItemSelected(int position, LocalFileEntity data) {
        if (data.isDirectory()) {
            model.path = data.getPath();
            model.loadDirectory();
            refreshPathText();
        } else {
            // Taps on already-added files are ignored, matching the row that hides their toggle.
            if (!data.isAlready()) {
                data.setSelected(!data.isSelected());
                // The view id is sent as the payload, so the holder refreshes only its toggle.
                ui.adapter.notifyItemChange(position, R.id.image_select);
                if (data.isSelected()) {
                    model.selectedFiles.add(data);
                } else {
                    model.selectedFiles.remove(data);
                }

                // The counter text reads add to shelf (n). At zero, the text and icon switch to
                // the disabled look.
                ui.addBookText.setText("加入书架(" + model.selectedFiles.size() + ")");
                if (model.selectedFiles.size() < 1) {
                    ui.addBookText.setTextColor(ui.addBookText.getResources().getColor(R.color.color_B3B3B3));
                    ui.addBookIcon.setImageResource(R.drawable.vector_add_book_disable);
                } else {
                    ui.addBookText.setTextColor(ui.addBookText.getResources().getColor(R.color.color_444444));
                    ui.addBookIcon.setImageResource(R.drawable.vector_add_book_enable);
                }
            }
        }
    }

    private void enterDirectory(String dir) {
        // Tapping the current folder's own segment does nothing.
        if (new File(model.path).getName().equals(dir)) {
            return;
        }
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Segments of the storage root path other than its last are ignored, so the user can't
        // climb above the root. For example, with root /storage/emulated/0, tapping emulated
        // returns here, while tapping 0 continues.
        if (root.contains(dir) && !root.endsWith(dir)) {
            return;
        }
        // The path is cut at the first occurrence of the name and the name is added back. For
        // example, /storage/emulated/0/Books/a with dir Books splits into /storage/emulated/0/ and
        // /a, which gives /storage/emulated/0/Books.
        String[] parts = model.path.split(Pattern.quote(dir));
        if (parts.length < 1) {
            return;
        }
        model.path = parts[0] + dir;
        model.loadDirectory();
        refreshPathText();
    }

    private void refreshPathText() {

        String text = model.path;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // For an absolute path, splitting on / gives an empty first part, which only moves start
        // past the leading slash. For /storage/emulated/0 the spans cover 1–8, 9–17 and 18–19.
        String[] parts = model.path.split("/");
        int start = 0;
        String dir = "";
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                start++;
                continue;
            }
            int end = start + part.length();
            final String name = part;
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    enterDirectory(name);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start += part.length();
            start += 1;
            dir = part;
        }
        // After the loop, start is one past the last segment plus its slash, so the range start -
        // 1 - dir.length() to start - 1 covers the last segment and colours the current folder
        // black. In the example above that range is 18 to 19.
        builder.setSpan(new ForegroundColorSpan(Color.BLACK), start - 1 - dir.length(), start - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ui.pathView.setText(builder);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        ui.pathView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public boolean goToParentDirectory() {
        // Returns false, doing nothing, when the path is null or empty or is the storage root, so
        // the fragment can close the activity instead.
        if (!TextUtils.isEmpty(model.path) && !Environment.getExternalStorageDirectory().getAbsolutePath().equals(model.path)) {
            model.path = new File(model.path).getParent();
            model.loadDirectory();
            refreshPathText();
            return true;
        }
        return false;
    }
}
