/*
 * Glide app module whose two hooks Glide calls while setting itself up. applyOptions hands the
 * builder values sized from one eighth of the maximum heap and from a 20 MiB constant, together
 * with a directory under the app cache dir. registerComponents adds an OkHttpUrlLoader.Factory for
 * GlideUrl to InputStream loads.
 */
package com.mirotro.academy;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.b.b.f;
import com.bumptech.glide.load.b.b.g;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.mirotro.academy.app.OkHttpClientProvider;
import com.mirotro.academy.app.OkHttpUrlLoader;

import java.io.File;
import java.io.InputStream;

public class MyAPPGlideModule extends AppGlideModule {
    /**
     * Computed once when the class loads, from the heap limit; for example, 268435456 bytes / 8 =
     * 33554432.
     */
    private static final int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);//内存的小大
    //图片缓存的默认位置和大小
    private static final int diskCacheSize = 1024 * 1024 * 20;
    private static final String diskCacheName = "glideCache";//缓存的文件夹名字

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        builder.a(new g(memoryCacheSize));
        //设置默认位置和大小
        builder.a(new f(context, getBitmapCachePath(context, diskCacheName), diskCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        registry.b(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OkHttpClientProvider.getClient()));
    }

    //获取缓存地址
    private String getBitmapCachePath(Context context, String cacheFileName) {
        // The returned path names the bitmaps child of the directory built here; only that parent
        // directory is created, and the bitmaps directory itself is not created in this method.
        File file = new File(context.getCacheDir().getAbsolutePath().toString() + cacheFileName);
        File cacheFile = new File(file, "bitmaps");
        if (!cacheFile.getParentFile().exists()) {
            cacheFile.getParentFile().mkdirs();
        }
        return cacheFile.getAbsolutePath().toString();
    }
}
