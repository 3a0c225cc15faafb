// Stands for Boxing (not served): AbsBoxingViewActivity, the base of the image preview screen.
// onCreate reads the intent: a = selected media, b = album id, c = start position (shrunk field
// names the app reads); loaded pages of media arrive through m(medias, totalCount).
package com.bilibili.boxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public abstract class AbsBoxingViewActivity extends AppCompatActivity {
    public static final String EXTRA_SELECTED_MEDIA = "com.bilibili.boxing.Boxing.selected_media";
    public static final String EXTRA_ALBUM_ID = "com.bilibili.boxing.Boxing.album_id";
    public static final String EXTRA_START_POS = "com.bilibili.boxing.Boxing.start_pos";

    public ArrayList a;
    public String b;
    public int c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle source = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (source != null) {
            a = source.getParcelableArrayList(EXTRA_SELECTED_MEDIA);
            b = source.getString(EXTRA_ALBUM_ID);
            c = source.getInt(EXTRA_START_POS, 0);
        }
    }

    /** A loaded page of media, with the album's total count. */
    public abstract void m(ArrayList medias, int totalCount);
}
