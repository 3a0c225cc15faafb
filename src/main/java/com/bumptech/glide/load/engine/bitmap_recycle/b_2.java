package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

/**
 * Glide's BitmapPool under its shrunk member names: a = getDirty, b = put, d = get,
 * e = trimMemory, g = clearMemory.
 */
public interface b_2 {
    Bitmap a(int width, int height, Bitmap.Config config);

    void b(Bitmap bitmap);

    Bitmap d(int width, int height, Bitmap.Config config);

    void e(int level);

    void g();
}
