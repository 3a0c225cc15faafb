// Stands for Boxing (not served): BoxingViewActivity, the library's own preview screen. The app
// previews with its own BoxingPreViewActivity; this keeps the state the app's helpers read and
// set: e = the choose bar, f_3 = the loading spinner, s = current image, u = loaded images,
// h = all loaded, l = total count, q = the toolbar.
package com.bilibili.boxing_impl.ui;

import android.view.View;

import com.bilibili.boxing.AbsBoxingViewActivity;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.util.ArrayList;

public class BoxingViewActivity extends AbsBoxingViewActivity {
    public View e;
    public androidx.appcompat.widget.Toolbar q;
    public View f_3;
    public ImageMedia s;
    public ArrayList<BaseMedia> u = new ArrayList<>();
    public boolean h;
    public int l;

    @Override
    @SuppressWarnings("unchecked")
    public void m(ArrayList medias, int totalCount) {
        if (totalCount <= 0) return;
        u.addAll(medias);
        l = totalCount;
        h = u.size() >= totalCount;
    }
}
