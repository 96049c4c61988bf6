package com.evveza.adreader.ui.localTxt;

import android.os.Parcel;
import android.os.Parcelable;

import com.evveza.common.database.dao.LocalFileDao;

/**
 * One row of the local file lists: a .txt file or a folder. Selected files go back to the caller
 * as a parcelable list; times are in epoch seconds.
 */
public class LocalFileEntity implements LocalFileDao.LocalFile, Parcelable {

    private String path;
    private String title;
    private int size;
    private long lastModifyTime;
    private long createTime;
    private boolean directory;
    /** Already on the shelf (its md5 is in the local book table). */
    private boolean already;
    private boolean selected;

    public LocalFileEntity() {
    }

    protected LocalFileEntity(Parcel in) {
        path = in.readString();
        title = in.readString();
        size = in.readInt();
        lastModifyTime = in.readLong();
        createTime = in.readLong();
        directory = in.readByte() != 0;
        already = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    public static final Creator<LocalFileEntity> CREATOR = new Creator<LocalFileEntity>() {
        @Override
        public LocalFileEntity createFromParcel(Parcel in) {
            return new LocalFileEntity(in);
        }

        @Override
        public LocalFileEntity[] newArray(int size) {
            return new LocalFileEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(title);
        dest.writeInt(size);
        dest.writeLong(lastModifyTime);
        dest.writeLong(createTime);
        dest.writeByte((byte) (directory ? 1 : 0));
        dest.writeByte((byte) (already ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return path;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public int getSize() {
        return size;
    }

    @Override
    public void setSize(int size) {
        this.size = size;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    @Override
    public void setLastModifyTime(long seconds) {
        this.lastModifyTime = seconds;
    }

    public long getCreateTime() {
        return createTime;
    }

    @Override
    public void setCreateTime(long seconds) {
        this.createTime = seconds;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public boolean isAlready() {
        return already;
    }

    public void setAlready(boolean already) {
        this.already = already;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
