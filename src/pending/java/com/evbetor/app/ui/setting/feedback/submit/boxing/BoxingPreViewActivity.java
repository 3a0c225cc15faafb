/*
 * Full-screen pager for previewing media and toggling which items are selected, returning the
 * selection to the caller on close. Outside edit mode the pager shows a copy of the passed
 * selection at once; in edit mode it starts empty, onCreate calls d.b with the album id, and m
 * appends each delivered batch, jumps to the start position once it has loaded and asks for the
 * next round. The menu check toggle and the OK button both read and change selectedMedia, and
 * updateCheckIcon and updateOkButton redraw them after each change.
 */
package com.evbetor.app.ui.setting.feedback.submit.boxing;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bilibili.boxing.AbsBoxingViewActivity;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.view.HackyViewPager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.mirotro.academy.R;

import app.preview.PreviewPagerAdapter;

import pager.PageActionListener;
import app.pager.PageChangeListener;

import picker.PickerConfigManager;

import resources.PickerDrawables;

import selection.MediaSelection;

import java.util.ArrayList;

@SensorsDataIgnoreTrackAppViewScreen
public class BoxingPreViewActivity extends AbsBoxingViewActivity {

    public static final int DEFAULT_CODE = 0;
    public PreviewPagerAdapter pagerAdapter;

    /**
     * Assigned as the adapter's list, so appending here and notifying is enough to add pages.
     */
    public ArrayList<ImageMedia> displayMedia;
    /**
     * The selection returned to the caller; never null after onCreate.
     */
    public ArrayList<ImageMedia> selectedMedia;
    public String albumId;
    public ImageMedia currentMedia;

    public HackyViewPager viewPager;
    public ProgressBar progressBar;
    public Toolbar toolbar;
    public MenuItem selectedMenuItem;
    public Button okButton;

    public boolean editMode;
    /**
     * False only in PREVIEW view mode, where the choose bar is hidden and the menu and button
     * helpers do nothing.
     */
    public boolean selectable;
    public int maxCount;
    public int totalCount;
    /**
     * Round number passed to d.b; starts at 0 and is raised in m while the total allows another
     * round.
     */
    public int loadRound;
    public int startPosition;
    /**
     * Holds the zero-based start until m pre-increments it to form the one-based title number.
     */
    public int currentPage;
    public boolean needsTitleUpdate = true;
    /**
     * needsTitleUpdate limits the title to the first batch in m, and initialPageSet limits the
     * jump to startPosition to once.
     */
    public boolean initialPageSet = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boxing_view);
        toolbar = (Toolbar) findViewById(R.id.nav_top_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new PageActionListener(this,0));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        selectedMedia = a != null ? a : new ArrayList<ImageMedia>();
        albumId = b;
        startPosition = c;
        BoxingConfig config = PickerConfigManager.instance.config;
        editMode = config.b == BoxingConfig.ViewMode.EDIT;
        selectable = config.b != BoxingConfig.ViewMode.PREVIEW;
        // A limit of 0 or less gives 9; a limit of 5 stays 5.
        maxCount = config != null && config.m > 0 ? config.m : 9;

        displayMedia = new ArrayList<>();
        // A separate copy, so deselecting an item removes it from selectedMedia but keeps its
        // page.
        if (!editMode && selectedMedia !=null) {
            displayMedia.addAll(selectedMedia);
        }

        pagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager(),0,1);

        okButton = (Button) findViewById(R.id.image_items_ok);
        viewPager = (HackyViewPager) findViewById(R.id.pager);
        progressBar = (ProgressBar) findViewById(R.id.loading);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this,0));

        if (!selectable) {
            findViewById(R.id.item_choose_layout).setVisibility(View.GONE);
        } else {
            updateOkButton();
            okButton.setOnClickListener(new PageActionListener(this,1));
        }

        // startPosition must index selectedMedia here or get throws; the title is one-based, so
        // start 2 of 5 items reads 3 and 5.
        if (!editMode) {
            currentMedia = selectedMedia.get(startPosition);
            toolbar.setTitle(getString(R.string.boxing_image_preview_title_fmt, String.valueOf(startPosition + 1),
                    String.valueOf(selectedMedia.size())));
            progressBar.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            pagerAdapter.mediaList = displayMedia;
            pagerAdapter.notifyDataSetChanged();
            // The pager already starts at 0, so only a later in-range position is applied.
            if (startPosition > 0 && startPosition < selectedMedia.size()) {
                viewPager.setCurrentItem(startPosition, false);
            }
        } else {
            // The pager stays empty until m receives data for round loadRound, which is 0 at this
            // point.
            currentPage = startPosition;
            d.b(loadRound, albumId);
            pagerAdapter.mediaList = displayMedia;
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        finishWithResult(true);
    }

    /**
     * The result code is OK either way; the flag tells the caller whether the close came from
     * back.
     */
    public final void finishWithResult(final boolean isBackPressed) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("com.bilibili.boxing.Boxing.selected_media", selectedMedia);
        intent.putExtra("com.bilibili.boxing_impl.ui.BoxingViewActivity.type_back", isBackPressed);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // With no menu, selectedMenuItem stays null, which is why updateCheckIcon checks
        // selectable first.
        if (!selectable) {
            return false;
        }
        getMenuInflater().inflate(R.menu.activity_boxing_image_viewer, menu);
        selectedMenuItem = menu.findItem(R.id.menu_image_item_selected);
        if (currentMedia != null) {
            updateCheckIcon(currentMedia.d);
        } else {
            updateCheckIcon(false);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Keeps the flag d and membership in selectedMedia in step; every return path reports the
        // item to the tracker.
        if (item.getItemId() == R.id.menu_image_item_selected) {
            if (currentMedia == null) {
                SensorsDataAutoTrackHelper.trackMenuItem(this, item);
                return false;
            } else if (selectedMedia.size() >= maxCount && !currentMedia.d) {
                Toast.makeText(BoxingPreViewActivity.this, getString(R.string.boxing_max_image_over_fmt, Integer.valueOf(maxCount)), Toast.LENGTH_SHORT).show();
                SensorsDataAutoTrackHelper.trackMenuItem(this, item);
                return true;
            }
            if (currentMedia.d) {
                if (selectedMedia.contains(currentMedia)) {
                    selectedMedia.remove(currentMedia);
                }
                currentMedia.d = false;
            } else {
                if (!selectedMedia.contains(currentMedia)) {
                    // When c() is true the item stays unselected and a toast is shown instead.
                    if (currentMedia.c()) {
                        Toast.makeText(getApplicationContext(), R.string.boxing_gif_too_big, Toast.LENGTH_SHORT).show();
                        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
                        return true;
                    }
                    currentMedia.d = true;
                    selectedMedia.add(currentMedia);
                }
            }
            updateOkButton();
            updateCheckIcon(currentMedia.d);
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // A null selection is skipped; the album id is always written.
        if (selectedMedia != null) {
            outState.putParcelableArrayList("com.bilibili.boxing.Boxing.selected_media", selectedMedia);
        }
        outState.putString("com.bilibili.boxing.Boxing.album_id", albumId);
        super.onSaveInstanceState(outState);
    }

    /**
     * A total of 0 or less drops the whole call, data included.
     */
    @Override
    public final void m(final ArrayList data, final int totalCount) {
        if (totalCount <= 0) {
            return;
        }
        displayMedia.addAll(data);
        pagerAdapter.notifyDataSetChanged();
        MediaSelection.syncSelected(displayMedia, selectedMedia);

        if (viewPager != null && startPosition >= 0) {
            // The first batch that reaches startPosition shows the pager there and rebuilds the
            // menu so the check icon follows that item; until then the spinner stays up.
            if (startPosition < displayMedia.size() && !initialPageSet) {
                viewPager.setCurrentItem(startPosition, false);
                currentMedia = displayMedia.get(startPosition);
                progressBar.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                initialPageSet = true;
                invalidateOptionsMenu();
            } else if (startPosition >= displayMedia.size()) {
                progressBar.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
            }
        }

        // With start 4 and a total of 120, the title reads 5 of 120.
        if (toolbar != null && needsTitleUpdate) {
            toolbar.setTitle(getString(R.string.boxing_image_preview_title_fmt, String.valueOf(++currentPage), String.valueOf(totalCount)));
            needsTitleUpdate = false;
        }
        this.totalCount = totalCount;
        // load the next page of 1000 items while more remain
        if (loadRound <= totalCount / 1000) {
            loadRound++;
            currentPage = startPosition;
            d.b(loadRound, albumId);
        }
    }

    /**
     * A positive config drawable wins over the built-in checked or unchecked one.
     */
    public final void updateCheckIcon(boolean checked) {
        if (selectable) {
            BoxingConfig config = PickerConfigManager.instance.config;
            int icon;
            if (checked) {
                icon = config.e > 0 ? config.e : PickerDrawables.ic_boxing_checked;
            } else {
                icon = config.f > 0 ? config.f : PickerDrawables.shape_boxing_unchecked;
            }
            selectedMenuItem.setIcon(icon);
        }
    }

    /**
     * Shows the count over the larger of count and maxCount, e.g. 3 of 9, and enables the button
     * only when something is selected.
     */
    public final void updateOkButton() {
        if (selectable) {
            final int size = selectedMedia.size();
            final int max = Math.max(selectedMedia.size(), maxCount);
            okButton.setText(getString(R.string.boxing_image_preview_ok_fmt, String.valueOf(size), String.valueOf(max)));
            okButton.setEnabled(size > 0);
        }
    }
}
