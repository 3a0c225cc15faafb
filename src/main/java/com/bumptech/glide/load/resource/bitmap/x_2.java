package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/** Shrunk Glide ImageReader: reads an image's type, bitmap and orientation from its source. */
public interface x_2 {
    ImageHeaderParser.ImageType k() throws IOException;

    Bitmap g(BitmapFactory.Options options) throws IOException;

    int d() throws IOException;

    void j();
}
