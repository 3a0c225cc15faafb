// Stand-in for Qiyu customer service (com.qiyukf.unicorn:unicorn), not served here: there is no service chat.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
