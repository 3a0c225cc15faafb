// Stands for Boxing (not served): AlbumEntity, one album of the picker. Shrunk fields the app
// uses: b = selected, c = bucket id, d = bucket (display) name.
package com.bilibili.boxing.model.entity;

import java.util.ArrayList;
import java.util.List;

public class AlbumEntity {
    public boolean b;
    public String c;
    public String d;
    public int mCount;
    public List<BaseMedia> mImageList = new ArrayList<>();
}
