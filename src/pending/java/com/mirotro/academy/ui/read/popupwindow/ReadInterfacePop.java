/*
 * A FrameLayout that inflates the reader's settings panel and turns taps on it into changes in the
 * shared ReadConfig singleton: font size, line spacing, page-turn animation, theme and simplified
 * or traditional script. The constructors only inflate and bind the views; no handler is attached
 * until setListener runs, which first restores the checked states from the config and then wires
 * the handlers. Each handler writes to the config and then calls one of the three
 * ReadInterfaceListener callbacks so the host can redraw. Switching the script also changes the
 * resource locale, posts a sticky LanguageEvent on RxBus, reloads the menu labels and resets the
 * language sent with common HTTP requests.
 */
package com.mirotro.academy.ui.read.popupwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.HttpManager;
import com.network.core.http.RequestHeaders;
import com.network.core.http.RequestParams;
import com.network.core.log.Logger;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.R;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.model.event.LanguageEvent;
import com.mirotro.academy.ui.read.config.ReadConfig;
import com.mirotro.academy.ui.read.widget.page.RadioGroupLayout;
import com.mirotro.academy.util.SpUtils;

import java.util.Locale;

public class ReadInterfacePop extends FrameLayout {

    @Bind(R.id.format_menu_group_flip)
    TextView mformatMenuGroupFlip;//翻页动画
    @Bind(R.id.format_menu_group_font)
    TextView mformatMenuGroupFont;//字号
    @Bind(R.id.format_menu_group_layout)
    TextView mformatMenuGroupLayout;//行间距
    @Bind(R.id.format_menu_group_theme)
    TextView mformatMenuGroupTheme;//背景颜色
    @Bind(R.id.format_menu_animation_shift)
    TextView mformatMenuAnimationShift;//叠加
    @Bind(R.id.format_menu_simulation_shift)
    TextView mformatMenuSimulationShift;//仿真
    @Bind(R.id.format_menu_animation_slide_horizontal)
    TextView mformatMenuAnimationSlideHorizontal;//平移
    @Bind(R.id.format_menu_animation_slide_vertical)
    TextView mformatMenuAnimationSlideVertical;
    @Bind(R.id.format_menu_animation_no)
    TextView mFormatMenuAnimationNo;//无
    @Bind(R.id.format_menu_font_smaller)
    TextView mFontSmaller;//字体变小
    @Bind(R.id.format_menu_font_larger)
    TextView mFontLarger;//字体变大
    @Bind(R.id.format_menu_line_spacing_smaller)
    ImageView mLineSpacingSmaller;//间隔小
    @Bind(R.id.format_menu_line_spacing_normal)
    ImageView mLineSpacingNormal;//间隔中
    @Bind(R.id.format_menu_line_spacing_large)
    ImageView mLineSpacingLarge;//间隔大
    @Bind(R.id.format_menu_animation_group)
    RadioGroupLayout mAnimationGroup; // 翻页动画
    @Bind(R.id.format_menu_theme_group)
    RadioGroupLayout mThemeGroup; // 主题
    @Bind(R.id.format_menu_font_SOrT)
    CheckedTextView mFormat;  //繁简转换

    /**
     * Shared reader settings; every handler reads from it and writes to it.
     */
    private ReadConfig config;
    /**
     * Working copy of the text size that both font buttons step from. It is read from the config
     * in setUpListeners and written back after each step.
     */
    private int fontSize;
    /**
     * The bounds are checked before each step, so the size stays in 14..28. For example, from 27
     * Larger goes to 28 and further taps do nothing; from 14 Smaller does nothing.
     */
    private float minFontSize = 14;
    private float maxFontSize = 28;

    /**
     * Null until setListener; the click and check handlers that call it are attached only after it
     * is set.
     */
    private ReadInterfaceListener listener;

    /**
     * All three constructors do the same work: take the config singleton, then inflate and bind
     * the panel.
     */
    public ReadInterfacePop(Context context) {
        super(context);
        config =ReadConfig.getInstance();
        initView(context);

    }

    public ReadInterfacePop(Context context, AttributeSet attrs) {
        super(context, attrs);
        config =ReadConfig.getInstance();
        initView(context);

    }

    public ReadInterfacePop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        config =ReadConfig.getInstance();
        initView(context);

    }

    private void initView(Context context) {
        // The layout is inflated with no parent, so the root's layout attributes are not applied;
        // addView then gives it this FrameLayout's default params.
        View readMenu = LayoutInflater.from(context).inflate(R.layout.pop_read_interface2, null);
        this.addView(readMenu);
        // Fills the @Bind fields from readMenu. It must run after inflation and before any method
        // touches those fields.
        ButterKnife.bind(this, readMenu);
        // Setting even a null click listener marks the panel root clickable, so taps on its empty
        // areas are consumed here instead of reaching views below.
        readMenu.setOnClickListener(null);
    }

    public void setListener(@NonNull ReadInterfaceListener listener) {
        this.listener = listener;

        // Checked states are restored before the handlers are attached, so the setChecked calls
        // during the restore cannot write back to the config or call the listener.
        restoreCheckedState();
        setUpListeners();
    }

    private void restoreCheckedState() {
        // The stored page mode is used directly as a child index, the same index
        // onAnimationChecked saves.
        int animationIndex = config.getPageMode();
        mAnimationGroup.setChecked(this.mAnimationGroup.getChildAt(animationIndex).getId());
        int themeIndex = config.getThemeIndex();
        // A theme index outside the group's child range leaves the theme group as it is.
        if (themeIndex >= 0 && themeIndex < this.mThemeGroup.getChildCount()) {
            this.mThemeGroup.setChecked(mThemeGroup.getChildAt(themeIndex).getId());
        }
        // Language type 1 means traditional script, so the toggle shows checked exactly when
        // traditional is active.
        mFormat.setChecked(config.getLanguageType() == 1);
    }

    public void setNightTheme(boolean isNightTheme) {
        if (isNightTheme) {
            int childCount = this.mThemeGroup.getChildCount();
            // Each child is checked in turn, so the last theme child ends up checked. The
            // checked-change listener is detached meanwhile, so the user's theme is kept.
            mThemeGroup.setOnCheckedChangeListener(null);
            for (int i = 0; i < childCount; i++) {
                this.mThemeGroup.setChecked(mThemeGroup.getChildAt(i).getId());
            }
            // The handler is re-attached only once setListener has run, because onThemeChecked
            // calls the listener.
            if (listener != null) {
                mThemeGroup.setOnCheckedChangeListener((layout, checkId) -> onThemeChecked(layout, checkId));
            }
        }else{
            // Restores the theme saved in the config, which the night loop above did not change.
            int themeIndex = config.getThemeIndex();
            this.mThemeGroup.setChecked(mThemeGroup.getChildAt(themeIndex).getId());
        }
    }

    private void setUpListeners() {

        // Taken once here, so both font buttons share this snapshot from then on.
        fontSize = this.config.getTextSize();
        mFontSmaller.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fontSize > minFontSize) {
                    fontSize -= 1;
                    config.setTextSize(fontSize);
                    listener.onContentChanged();
                }
            }
        });

        mFontLarger.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fontSize < maxFontSize) {
                    fontSize += 1;
                    config.setTextSize(fontSize);
                    listener.onContentChanged();
                }
            }
        });

        // The page mode saved is the position of the checked child within the group, matching the
        // index restoreCheckedState reads back.
        mAnimationGroup.setOnCheckedChangeListener((layout, checkId) -> onAnimationChecked(layout, checkId));

        mThemeGroup.setOnCheckedChangeListener((layout, checkId) -> onThemeChecked(layout, checkId));

        mLineSpacingSmaller.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each spacing button writes a fixed value, 1.0, 2.0 or 3.0; no checked state is
                // kept for spacing.
                config.setLineSpacing(1.0F);
                listener.onContentChanged();
            }
        });

        mLineSpacingNormal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                config.setLineSpacing(2.0F);
                listener.onContentChanged();
            }
        });

        mLineSpacingLarge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                config.setLineSpacing(3.0F);
                listener.onContentChanged();
            }
        });

        //繁简转换
        final Resources resources = getContext().getResources();
        final Configuration configuration = resources.getConfiguration();
        final DisplayMetrics dm = resources.getDisplayMetrics();


        mFormat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked toggle means traditional is active, so a tap switches to simplified
                // with language type 0. An unchecked toggle switches to traditional with type 1.
                if (mFormat.isChecked()) {
                    configuration.locale = Locale.CHINESE;
                    // The stored preference is what updateMenuTexts reads, so it must be written
                    // before that call.
                    SpUtils.putString(getContext(), AppConstants.LANGUAGE_KEY, AppConstants.LANGUAGE_SIMPLIFIED);
                    mFormat.setChecked(false);
                    config.setLanguageType(0);
                } else {
                    configuration.locale = Locale.TRADITIONAL_CHINESE;
                    SpUtils.putString(getContext(), AppConstants.LANGUAGE_KEY, AppConstants.LANGUAGE_TRADITIONAL);
                    mFormat.setChecked(true);
                    config.setLanguageType(1);
                }
                // The locale is applied before updateMenuTexts so that getString returns the
                // labels for the new script.
                resources.updateConfiguration(configuration, dm);
                Logger.debug("发生语言更新指令");
                RxBus.getInstance().postSticky(new LanguageEvent());
                updateMenuTexts();

                listener.onContentChanged();
            }
        });

    }


    private void onAnimationChecked(RadioGroupLayout group, int checkId) {
        // The checked id is turned into the child's position, so checking the third child stores
        // page mode 2.
        int checkedIndex = group.indexOfChild(group.findViewById(checkId));
        config.setPageMode(checkedIndex);
        listener.onAnimationChanged();
    }

    private void onThemeChecked(RadioGroupLayout group, int checkId) {
        // The theme is likewise stored as the checked child's position in the group.
        int checkedIndex = group.indexOfChild(group.findViewById(checkId));
        Logger.debug("textDrawable" + checkedIndex);

        config.setTheme(checkedIndex, false);
        listener.onThemeChanged();
    }

    /**
     * Re-reads the section and animation labels after a locale change, then sets the language sent
     * with later HTTP requests.
     */
    private void updateMenuTexts() {

        mformatMenuGroupFlip.setText(getContext().getString(R.string.reader_setting_flip_anim));
        mformatMenuGroupFont.setText(getContext().getString(R.string.text_size));
        mformatMenuGroupLayout.setText(getContext().getString(R.string.reader_setting_line_space));
        mformatMenuGroupTheme.setText(getContext().getString(R.string.reader_setting_theme));
        mformatMenuAnimationShift.setText(getContext().getString(R.string.flip_anim_overlay));
        mformatMenuSimulationShift.setText(getContext().getString(R.string.flip_anim_simulation));
        mformatMenuSimulationShift.setText(getContext().getString(R.string.flip_anim_simulation));
        mformatMenuAnimationSlideHorizontal.setText(getContext().getString(R.string.flip_anim_translation));
        mFormatMenuAnimationNo.setText(getContext().getString(R.string.flip_anim_no));

        // Update the common request language to match the selected script
        String language = SpUtils.getString(getContext(), AppConstants.LANGUAGE_KEY, "");
        RequestParams map = new RequestParams();
        RequestHeaders headers = new RequestHeaders();
        // Any stored value other than the traditional constant, including the case where no value
        // has been stored, selects zh-cn.
        if (AppConstants.LANGUAGE_TRADITIONAL.equals(language)) {
            map.put("lang", "zh-tw");
            headers.put("Accept-Language", "zh-tw");
            headers.put("HTTP_ACCEPT_LANGUAGE", "zh-tw");
        } else {
            map.put("lang", "zh-cn");
            headers.put("Accept-Language", "zh-cn");
            headers.put("HTTP_ACCEPT_LANGUAGE", "zh-cn");
        }
        // Registered with HttpManager as common headers and params, so later requests carry the
        // chosen language in both header names and in the lang parameter.
        HttpManager.getInstance().addCommonHeaders(headers);
        HttpManager.getInstance().addCommonParams(map);

    }


    /**
     * Callbacks to the host: onContentChanged after a font size, line spacing or script change,
     * onAnimationChanged after a page-mode change and onThemeChanged after a theme change.
     */
    public interface ReadInterfaceListener {
        void onContentChanged();
        void onAnimationChanged();
        void onThemeChanged();
    }



}
