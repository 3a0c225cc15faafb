// Stands for Boxing (not served): AbsBoxingActivity, the base of a picker screen. onCreate asks
// the subclass for its picker view with q(selected media from the intent); the picker hands the
// result back through a(intent, medias). q returns the app's picker view type (covariant).
package com.bilibili.boxing;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public abstract class AbsBoxingActivity extends AppCompatActivity {
    public static final String EXTRA_SELECTED_MEDIA = "com.bilibili.boxing.Boxing.selected_media";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList selected = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_MEDIA);
        q(selected);
    }

    /** Builds (or finds) the picker view for the already selected media. */
    public abstract Object q(ArrayList selectedMedia);

    /** Called with the result intent and the picked media when picking ends. */
    public abstract void a(Intent intent, ArrayList medias);
}
