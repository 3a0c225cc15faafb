/*
 * An activity that only hosts BookshelfManagerFragment as its whole content area. onCreate reads
 * the int extra "type" from the launching intent, using -1 when it is missing. It passes the value
 * to the fragment under the same key in its arguments, then commits a transaction that puts the
 * fragment in the content container. The home button acts as back, and every menu selection is
 * reported to the analytics helper.
 */
package com.torletor.app.ui.bookshelf.manager;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evbetor.app.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BookshelfManagerActivity extends BaseActivity {
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        int type = getIntent().getIntExtra("type", -1);

        Fragment fragment = new BookshelfManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        // Replacing android.R.id.content means the activity needs no layout of its own. The tag
        // lets the fragment be found by name later.
        fragmentTransaction.replace(android.R.id.content, fragment, "BookshelfManagerFragment");
        fragmentTransaction.commit();
    }

    @Override @SensorsDataInstrumented public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        // Returning true for every item, not only home, marks each menu selection as handled here.
        return true;
    }
}
