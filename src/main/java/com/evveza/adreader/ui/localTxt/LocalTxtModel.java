/*
 * Builds the rows for both page modes and hands them to the presenter through YYHandler.runOnUi.
 * Folder mode lists the current path's subfolders and .txt files on a high-priority background
 * task. File-list mode takes text files from LocalFileDao, drops those no longer on disk, and
 * inserts string headers grouped by time since last modified. In both modes each .txt entry's MD5
 * is looked up in the book database to flag files already added. The shared items list is cleared
 * and refilled only inside the UI runnables, and the presenter reads and sets path, directoryMode
 * and selectedFiles directly.
 */
package com.evveza.adreader.ui.localTxt;

import com.evveza.adreader.model.LocalBookItem;
import com.evveza.adreader.bistore.BookDatabase;
import com.evveza.adreader.util.AppUtils;
import com.evveza.common.YYHandler;
import com.evveza.common.database.dao.LocalFileDao;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.ui.mvp.YLModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocalTxtModel extends YLModel<LocalTxtPresenter> {
    /**
     * Set from the fragment arguments by the presenter; false means the time-grouped file list.
     */
    boolean directoryMode;
    /**
     * Current folder in folder mode. The presenter changes it before each loadDirectory call, and
     * the background task reads it when it runs.
     */
    String path;
    /**
     * Untyped because it holds both LocalFileEntity rows and String headers. The same instance is
     * passed to the presenter on every load.
     */
    private final ArrayList items = new ArrayList();
    /**
     * Files the user has ticked. Reloading a folder doesn't clear it.
     */
    ArrayList<LocalFileEntity> selectedFiles;

    public LocalTxtModel() {
        directoryMode = false;
        selectedFiles = new ArrayList<>();
    }

    void loadDirectory() {
        DefaultExecutorSupplier.
                getInstance().
                forBackgroundTasks().
                submit(new PriorityRunnable(Priority.HIGH) {
                    public void run() {
                        File file = new File(path);
                        List entries = new ArrayList();
                        List bookList = new ArrayList();
                        // A path that isn't a folder posts nothing, so the list keeps its previous
                        // rows.
                        if (file.isDirectory()) {
                            File file1;
                            // list() returns null when the folder can't be read. The loop is then
                            // skipped and an empty list is still posted.
                            String strings[] = file.list();
                            if (strings != null) {
                                for (String str : strings) {
                                    file1 = new File(file, str);
                                    LocalFileEntity localFileEntity = new LocalFileEntity();
                                    localFileEntity.setPath(file1.getAbsolutePath());
                                    localFileEntity.setTitle(file1.getName());
                                    // Subfolders are kept whatever their name. Other files are
                                    // kept only with a .txt or .TXT ending, so a name such as
                                    // a.Txt is skipped.
                                    if (file1.isDirectory()) {
                                        localFileEntity.setDirectory(true);
                                        entries.add(localFileEntity);
                                    } else {
                                        if (localFileEntity.getPath().endsWith(".txt") || localFileEntity.getPath().endsWith(".TXT")) {
                                            localFileEntity.setSize((int) file1.length());
                                            // bookList is reused for each file, so it is cleared
                                            // before every query. A non-empty result means a
                                            // stored local book already has this file's MD5.
                                            bookList.clear();
                                            String param[] = {AppUtils.getFileMd5(new File(localFileEntity.getPath()))};
                                            BookDatabase.getInstance().query(bookList, LocalBookItem.class, "md5=?", param, "");
                                            if (bookList.size() > 0) {
                                                localFileEntity.setAlready(true);
                                            }

                                            entries.add(localFileEntity);
                                        }
                                    }

                                }
                            }
                            // Entries keep the order file.list() returned, with folders and files
                            // mixed together.
                            YYHandler.getInstance().runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    items.clear();
                                    items.addAll(entries);
                                    presenter.showData(items);
                                }
                            });
                        }
                    }
                });
    }

    void loadTextFiles() {
        // create() lets the DAO build this entity type, and callBack receives the files it found,
        // or null.
        LocalFileDao.getTextFiles(new LocalFileDao.FileCallback<LocalFileEntity>() {
            @Override
            public LocalFileEntity create() {
                return new LocalFileEntity();
            }

            @Override
            public void callBack(ArrayList<LocalFileEntity> list) {
                ArrayList newList = new ArrayList();
                // A null or empty result skips grouping but still posts an empty list, so the
                // presenter shows the no-content views.
                if (list != null && !list.isEmpty()) {
                    List bookList = new ArrayList();
                    // Times are in seconds. A file's age is this value minus getLastModifyTime,
                    // compared against multiples of one day, which is 86400 seconds.
                    long currentTimeSec = System.currentTimeMillis() / 1000;
                    long oneDay = 24 * 60 * 60;
                    // Each index holds the position, among the surviving files, of the first file
                    // seen in its age band, or -1 if no file falls in that band.
                    int oneDayIndex = -1;
                    int oneWeekIndex = -1;
                    int oneMonthIndex = -1;
                    int lastMonthIndex = -1;

                    Iterator<LocalFileEntity> iterator = list.iterator();
                    int i = 0;
                    while (iterator.hasNext()) {

                        LocalFileEntity localFileEntity = iterator.next();

                        // Files that no longer exist are removed from the list itself, and i isn't
                        // advanced for them, so the stored indices refer to positions in the
                        // filtered list.
                        if (!(new File(localFileEntity.getPath()).exists())) {
                            iterator.remove();
                            continue;
                        }
                        // The bands are under 1 day, 1 to 7 days, 7 to 30 days, and 30 days or
                        // more. Only the first match in each band is recorded. For example, a file
                        // 3 days old is 259200 s old and falls in the second band.
                        if (oneDayIndex < 0 && currentTimeSec - localFileEntity.getLastModifyTime() < oneDay) {
                            oneDayIndex = i;

                        } else if (oneWeekIndex < 0 && currentTimeSec - localFileEntity.getLastModifyTime() < 7 * oneDay
                                && currentTimeSec - localFileEntity.getLastModifyTime() >= oneDay) {
                            oneWeekIndex = i;
                        } else if (oneMonthIndex < 0 && currentTimeSec - localFileEntity.getLastModifyTime() < 30 * oneDay
                                && currentTimeSec - localFileEntity.getLastModifyTime() >= 7 * oneDay) {
                            oneMonthIndex = i;
                        } else if (lastMonthIndex < 0 && currentTimeSec - localFileEntity.getLastModifyTime() >= 30 * oneDay) {
                            lastMonthIndex = i;
                        }
                        bookList.clear();
                        String param[] = {AppUtils.getFileMd5(new File(localFileEntity.getPath()))};
                        BookDatabase.getInstance().query(bookList, LocalBookItem.class, "md5=?", param, "");
                        if (bookList.size() > 0) {
                            localFileEntity.setAlready(true);
                        }
                        i++;
                    }
                    // Headers are inserted in band order, and each earlier insertion shifts later
                    // positions by one, which j adds back. Example: files aged 2 h, 3 d and 40 d
                    // give indices 0, 1 and 2, so the headers land at 0, 2 and 4, giving header,
                    // file, header, file, header, file. The labels read within a day, within a
                    // week, within a month and over a month ago.
                    newList.addAll(list);
                    int j = 0;
                    if (oneDayIndex > -1) {
                        newList.add(oneDayIndex, "一天以内");
                        j++;
                    }
                    if (oneWeekIndex > -1) {
                        newList.add(oneWeekIndex + j, "一周以内");
                        j++;
                    }
                    if (oneMonthIndex > -1) {
                        newList.add(oneMonthIndex + j, "一个月以内");
                        j++;
                    }
                    if (lastMonthIndex > -1) {
                        newList.add(lastMonthIndex + j, "一个月以前");
                    }
                }
                // This is posted even when nothing was found, so the previous rows are replaced.
                YYHandler.getInstance().runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        items.clear();
                        items.addAll(newList);
                        presenter.showData(items);
                    }
                });
            }
        });

    }
}
