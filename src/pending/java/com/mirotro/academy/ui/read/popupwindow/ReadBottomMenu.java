/*
 * A bottom reading menu view that inflates its own layout and forwards every action (chapter
 * navigation, the progress seek bar, the night-mode button and the catalog, adjust and font
 * entries) to one ReadBottomMenuListener. Construction inflates and binds the views and caches the
 * ReadConfig instance, but no handlers exist until setListener is called, which wires every
 * control and sets the night-mode icon from the config. The host then drives visible state back
 * through setTvPre, setTvNext, setFabNightTheme, getReadProgress and updateMenuTexts.
 */
package com.mirotro.academy.ui.read.popupwindow;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mirotro.academy.R;
import com.mirotro.academy.app.App;
import com.mirotro.academy.ui.read.config.ReadConfig;
import com.youth.xframe.widget.XToast;

/**
 * 阅读页面底部菜单
 */
public class ReadBottomMenu extends FrameLayout {
    @Bind(R.id.fabNightTheme)
    FloatingActionButton fabNightTheme;
    @Bind(R.id.tv_pre)
    TextView tvPre;
    @Bind(R.id.hpb_read_progress)
    SeekBar hpbReadProgress;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.ll_catalog)
    LinearLayout llCatalog;
    @Bind(R.id.ll_adjust)
    LinearLayout llAdjust;
    @Bind(R.id.ll_font)
    LinearLayout llFont;
    @Bind(R.id.ll_floating_button)
    LinearLayout llFloatingButton;
    @Bind(R.id.tv_chapt_list)
    TextView tvChaptList;
    @Bind(R.id.tv_ajust)
    TextView tvAjust;
    @Bind(R.id.tv_sett)
    TextView tvSett;

    /**
     * Read only in bindListeners, to pick the starting night-mode icon.
     */
    private ReadConfig readConfig;
    private ReadBottomMenuListener listener;

    /**
     * All three constructors do the same setup, so the menu works whether it is built in code or
     * inflated from XML.
     */
    public ReadBottomMenu(@NonNull Context context) {
        super(context);

        readConfig = ReadConfig.getInstance();
        initView(context);
    }

    public ReadBottomMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        readConfig = ReadConfig.getInstance();
        initView(context);
    }

    public ReadBottomMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readConfig = ReadConfig.getInstance();
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent and then added, so the layout's root becomes a child of this
        // frame; binding uses that child as the lookup root.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_read_menu, null);
        addView(view);
        ButterKnife.bind(this, view);
        // Passing null still marks the view clickable, so taps on empty parts of the menu are
        // consumed here instead of reaching views behind it.
        view.setOnClickListener(null);
    }

    /**
     * Every handler calls the listener without a null check, so this must be called with a
     * non-null listener before the menu is used; calling it again rebinds all handlers to the new
     * listener.
     */
    public void setListener(ReadBottomMenuListener readBottomMenuListener) {
        listener = readBottomMenuListener;

        bindListeners();
    }

    /**
     * Re-reads each label from the current resources, so the texts can be refreshed without
     * recreating the view.
     */
    public void updateMenuTexts() {
        tvPre.setText(getContext().getString(R.string.previous_chapter));
        tvNext.setText(getContext().getString(R.string.next_chapter));
        tvChaptList.setText(getContext().getString(R.string.chapter_list));
        tvAjust.setText(getContext().getString(R.string.adjust));
        tvSett.setText(getContext().getString(R.string.setting));
    }

    private void bindListeners() {
        llFloatingButton.setOnClickListener(view -> onFloatingButtonClick(view));
        // 滑动进度条监听
        hpbReadProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Only the final position is reported, once the finger lifts, so a drag gives a single
            // callback; changes made in code never reach the listener.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onProgressChanged2(seekBar.getProgress());
            }
        });
        // Sets the icon from the stored mode before any toggle can happen.
        setFabNightTheme(readConfig.isNightMode());
        fabNightTheme.setOnClickListener(view -> onNightThemeClick(view));
        fabNightTheme.setOnLongClickListener(view -> onNightThemeLongClick(view));
        tvPre.setOnClickListener(view -> onPreviousClick(view));
        tvNext.setOnClickListener(view -> onNextClick(view));
        llCatalog.setOnClickListener(view -> onCatalogClick(view));
        llAdjust.setOnClickListener(view -> onAdjustClick(view));
        llFont.setOnClickListener(view -> onFontClick(view));
    }

    private void onFloatingButtonClick(View view) {
        listener.onFloatingButtonClick();
    }

    private void onNightThemeClick(View view) {
        listener.onNightThemeToggle();
    }

    /**
     * Returning true consumes the long press, so the tap that toggles night mode does not fire as
     * well.
     */
    private static boolean onNightThemeLongClick(View view) {
        XToast.a(App.getInstance().getResources().getString(R.string.night_theme));
        return true;
    }

    private void onPreviousClick(View view) {
        listener.onPreviousChapter();
    }

    private void onNextClick(View view) {
        listener.onNextChapter();
    }

    private void onCatalogClick(View view) {
        listener.onCatalogOpen();
    }

    private void onAdjustClick(View view) {
        listener.onAdjustOpen();
    }

    private void onFontClick(View view) {
        listener.onFontOpen();
    }

    /**
     * Returned directly, so callers can change its range and position; such changes are not
     * reported to the listener.
     */
    public SeekBar getReadProgress() {
        return hpbReadProgress;
    }

    /**
     * A disabled view ignores taps, so with false the previous-chapter callback is not sent.
     */
    public void setTvPre(boolean b) {
        tvPre.setEnabled(b);
    }

    /**
     * Same as setTvPre, for the next-chapter text.
     */
    public void setTvNext(boolean b) {
        tvNext.setEnabled(b);
    }

    /**
     * In night mode the daytime icon is shown, otherwise the brightness icon; the tap handler only
     * notifies the listener, so the icon changes only when this method is called.
     */
    public void setFabNightTheme(boolean isNight) {
        if (isNight) {
            fabNightTheme.setImageResource(R.drawable.ic_daytime_24dp);
        } else {
            fabNightTheme.setImageResource(R.drawable.ic_brightness);
        }
    }

    /**
     * onProgressChanged2 gets the seek bar's progress at the end of a drag; each other method
     * answers a tap on one control.
     */
    public interface ReadBottomMenuListener {
        void onFloatingButtonClick();

        void onNightThemeToggle();

        void onPreviousChapter();

        void onNextChapter();

        void onCatalogOpen();

        void onAdjustOpen();

        void onFontOpen();

        void onProgressChanged2(int p);
    }
}
