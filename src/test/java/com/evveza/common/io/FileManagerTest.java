package com.evveza.common.io;

import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class FileManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void deleteFileRemovesTheFolderAndWhatItHolds() throws Exception {
        File dir = tmp.newFolder("book cache");
        new File(dir, "chapter.txt").createNewFile();
        FileManager.deleteFile(dir.getAbsolutePath());
        assertFalse(dir.exists());
    }
}
