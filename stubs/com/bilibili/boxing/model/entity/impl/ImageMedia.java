// Stands for Boxing (not served): ImageMedia, a picked image. c() is the shrunk isGifOverSize:
// a GIF larger than 1 MB can't be picked.
package com.bilibili.boxing.model.entity.impl;

import android.os.Parcel;

import com.bilibili.boxing.model.entity.BaseMedia;

public class ImageMedia extends BaseMedia {
    private static final long MAX_GIF_SIZE = 1024 * 1024L;
    private String mMimeType;

    public ImageMedia(String id, String path) {
        super(id, path);
    }

    protected ImageMedia(Parcel in) {
        super(in);
        mMimeType = in.readString();
    }

    public String getMimeType() {
        return mMimeType;
    }

    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    public boolean isGif() {
        return "image/gif".equals(mMimeType) || (mPath != null && mPath.toLowerCase().endsWith(".gif"));
    }

    @Override
    public boolean c() {
        return isGif() && mSize > MAX_GIF_SIZE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mMimeType);
    }

    public static final Creator<ImageMedia> CREATOR = new Creator<ImageMedia>() {
        @Override
        public ImageMedia createFromParcel(Parcel source) {
            return new ImageMedia(source);
        }

        @Override
        public ImageMedia[] newArray(int size) {
            return new ImageMedia[size];
        }
    };
}
