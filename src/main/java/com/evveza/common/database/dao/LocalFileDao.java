package com.evveza.common.database.dao;

import android.database.Cursor;
import android.provider.MediaStore;

import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.util.Util;

import java.util.ArrayList;

/**
 * The device's text files, read from the media store.
 */
public class LocalFileDao {

    /** What getTextFiles fills in for each file; times are in epoch seconds. */
    public interface LocalFile {
        void setPath(String path);

        void setTitle(String title);

        void setSize(int size);

        void setLastModifyTime(long seconds);

        void setCreateTime(long seconds);
    }

    public interface FileCallback<T extends LocalFile> {
        T create();

        void callBack(ArrayList<T> list);
    }

    /**
     * Lists the .txt files, newest modified first, on a background thread, and hands the list to
     * the callback there (empty when the media store cannot be read).
     */
    public static <T extends LocalFile> void getTextFiles(final FileCallback<T> callback) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                ArrayList<T> list = new ArrayList<>();
                String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME,
                        MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED,
                        MediaStore.Files.FileColumns.DATE_ADDED};
                try (Cursor c = Util.getApp().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                        projection, MediaStore.Files.FileColumns.DATA + " LIKE ?", new String[]{"%.txt"},
                        MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC")) {
                    while (c != null && c.moveToNext()) {
                        T file = callback.create();
                        file.setPath(c.getString(0));
                        file.setTitle(c.getString(1));
                        file.setSize(c.getInt(2));
                        file.setLastModifyTime(c.getLong(3));
                        file.setCreateTime(c.getLong(4));
                        list.add(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.callBack(list);
            }
        });
    }
}
