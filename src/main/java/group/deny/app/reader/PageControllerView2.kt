/*
 * Runs the reader's overlay: a top panel and bottom bar that slide in and out, plus a format menu
 * for font size, line spacing, theme, flip animation, language and switches. Taps land in onClick,
 * which either moves between chapters through the ReaderActivity behind the callback or edits the
 * shared OptionConfig and calls notifyObservers. Theme radio checks go to onCheckedChanged through
 * the themeNames id-to-name table. Panel state lives in the flag bits next to the view's
 * visibility. onFinishInflate fills every view field and setSettingBuilder supplies the config, so
 * both must come before taps that use them.
 */
package group.deny.app.reader

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.CheckedTextView
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import callbacks.ReaderCallbackImpl
import app.util3.AppUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.evbetor.app.common.config.FlipAnimation
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.event.BookHistoryEvent
import com.evbetor.app.event.BookShelfEvent
import com.evbetor.app.event.BookShelfHomeEvent
import com.evbetor.app.event.DetailEvent
import com.evbetor.app.event.FontReaderEvent
import com.evbetor.app.event.HomeEvent
import com.evbetor.app.event.HomeEvent2
import com.evbetor.app.event.HomeEvent3
import com.evbetor.app.event.HomeEvent4
import com.evbetor.app.event.HomeEvent5
import com.evbetor.app.event.MainHomeEvent
import com.evbetor.app.ui.reader.endpage.EndPageActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.mirotro.academy.R
import group.deny.reader.config.OptionConfig
import java.util.Objects
import util.StringUtils
import theme.ThemeFactory
import elritix.io.component.widget.RadioGroupLayout
import app.ui.widget.OnCheckedChangeListener

/**
 * Acts as click listener and theme-group listener for its own children, and takes every touch that
 * reaches it.
 */
open class PageControllerView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs), View.OnClickListener, OnCheckedChangeListener {

    /**
     * Only onCheckedChanged uses it, to build a theme object from a theme name.
     */
    val themeHolder = ThemeFactory

    @JvmField
    var callback: ReaderCallback? = null

    /**
     * Null until setSettingBuilder runs; the setting branches of onClick and onCheckedChanged use
     * it with !!, so they throw if a tap comes first.
     */
    var settings: OptionConfig? = null
    /**
     * Posted 500 ms after each accepted click in onClick.
     */
    val hideRunnable = ViewRunnable(0, this)

    /**
     * Bit set of FLAG_CONTROL_VISIBLE (1) and FLAG_FONT_VISIBLE (2): a bit is set when its panel
     * starts to show and cleared when its hide animation starts.
     */
    var flag = 0
    private val FLAG_CONTROL_VISIBLE = 0x00000001
    private val FLAG_FONT_VISIBLE = 0x00000002
    /**
     * Id of the last accepted click, 0 meaning none; onClick drops a repeat tap on the same id
     * while this still holds it.
     */
    var lastClickId = 0
    var progressStart = 0
    var progressEnd = 0

    /** The page seek bar's position (the page index) and its last page, as the seek listener reads them. */
    var pendingFlagB: Int
        get() = progressStart
        set(value) {
            progressStart = value
        }
    val pendingFlagA: Int get() = progressEnd


    /**
     * Every lateinit view below is assigned in onFinishInflate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var topPanel: View
    lateinit var bottomBar: View

    lateinit var indexButton: View
    lateinit var previousButton: View
    lateinit var progressSeekBar: AppCompatSeekBar
    lateinit var nextButton: View
    lateinit var fontButton: View

    lateinit var brightnessLabel: TextView
    lateinit var formMenu: View
    lateinit var pageIndicator: TextView
    lateinit var brightnessSeekBar: AppCompatSeekBar
    lateinit var themeScroll: HorizontalScrollView
    lateinit var themeGroup: RadioGroupLayout
    lateinit var fontLargerButton: View
    lateinit var fontSmallerButton: View
    lateinit var fontLanguageView: CheckedTextView

    lateinit var lineSpacingSmallerView: View
    lateinit var lineSpacingNormalView: View
    lateinit var lineSpacingLargeView: View
    lateinit var animationGroup: RadioGroupLayout
    lateinit var autoSubscribeSwitch: SwitchCompat
    lateinit var voiceTurnSwitch: SwitchCompat
    lateinit var autoSubscribeGroup: Group

    open fun setCallback(callback: ReaderCallback?) {
        this.callback = callback
    }

    /**
     * Syncs the menu to the config: the language check, the brightness label (a night theme shows
     * the day label, because the button leads away from the current mode) and the checked theme
     * button.
     */
    open fun setSettingBuilder(settings: OptionConfig) {
        this.settings = settings
        fontLanguageView.isChecked = settings.lang === OptionConfig.LANG.zh_TW
        if (this.settings!!.theme.isNightMode) {
            showDayLabel()
        } else {
            showNightLabel()
        }
        // Reverse lookup from the theme's name to its index in themeNames; keyAt of that index
        // gives the radio button id, used both to check it and to scroll to it.
        val themeId = themeNames.indexOfValue(this.settings!!.theme.name)
        themeGroup.setChecked(themeNames.keyAt(themeId))
        // Once laid out, the theme row scrolls to the checked theme.
        themeGroup.post { themeScroll.smoothScrollTo(themeGroup.findViewById<View>(themeNames.keyAt(themeId)).left, 0) }
    }

    open fun setAutoSubscribeShow(showAuto: Boolean) {
        autoSubscribeGroup.visibility = if (showAuto) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the default View check: reports shown while this view is VISIBLE or while either
     * panel bit is still set in flag.
     */
    final override fun isShown(): Boolean {
        return visibility == View.VISIBLE || flag != 0
    }

    /**
     * The same value drives both states, so false leaves the switch off and disabled, and true
     * leaves it on and enabled.
     */
    open fun setAutoSubscribe(subscribe: Boolean) {
        autoSubscribeSwitch.isEnabled = subscribe
        autoSubscribeSwitch.isChecked = subscribe
    }

    /**
     * turn must not be null; the !! throws NullPointerException on null.
     */
    open fun setVoiceTurn(turn: Boolean?){
        voiceTurnSwitch.isChecked = turn!!
    }

    open fun setPageIndicator(indicator: String?) {
        pageIndicator.text = indicator
    }

    /**
     * Both label methods give the icon 24 dp square bounds first, since setCompoundDrawables draws
     * with whatever bounds the drawable already has.
     */
    fun showNightLabel() {
        brightnessLabel.text = StringUtils.localize("夜间")
        val drawable: Drawable = resources.getDrawable(R.drawable.ic_night)
        val size: Int = AppUtils.dpToPx(24)
        drawable.setBounds(0, 0, size, size)
        brightnessLabel.setCompoundDrawables(null, drawable, null, null)
    }

    fun showDayLabel() {
        brightnessLabel.text = StringUtils.localize("日间")
        val drawable: Drawable = resources.getDrawable(R.drawable.ic_light)
        val size: Int = AppUtils.dpToPx(24)
        drawable.setBounds(0, 0, size, size)
        brightnessLabel.setCompoundDrawables(null, drawable, null, null)
    }

    /**
     * Uses the enum ordinal as a child index, so animationGroup's children must follow
     * FlipAnimation's constant order; ordinal 2 checks the third child. A child without an id is
     * left unchecked.
     */
    open fun setFlipAnimation(flipAnimation: FlipAnimation) {
        val buttonId = animationGroup.getChildAt(flipAnimation.ordinal).id
        if (buttonId != View.NO_ID) {
            animationGroup.setChecked(buttonId)
        }
    }

    /**
     * Every path ends in the tracking call, including the early return for a repeat tap, so each
     * tap is tracked once.
     */
    final override fun onClick(v: View) {
        val viewId: Int = v.id
        if (lastClickId > 0 && lastClickId == viewId) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        lastClickId = viewId
        // Only clicks that pass the repeat check schedule hideRunnable.
        postDelayed(hideRunnable, 500L)
        if (viewId == R.id.reader_controller_previous) {
            if (callback != null) {
                // Assumes the callback is a ReaderCallbackImpl whose host is a ReaderActivity; any
                // other type makes these casts throw ClassCastException.
                val readerActivity = (callback as ReaderCallbackImpl).host as ReaderActivity
                val prevChapter =
                    readerActivity.mViewModel.getCurrentChapter().prevChapter
                // No previous chapter: a localized start-of-book hint goes to i_2.u and nothing is
                // loaded.
                if (prevChapter == null) {
                    com.facebook.appevents.i_2.u(
                        readerActivity, StringUtils.localize(
                            readerActivity.getString(R.string.read_chapter_start_hint)
                        )
                    )
                } else if (prevChapter.vip == 1 && androidx.credentials.v_2.H() == 0) {
                    // This gate is checked before any loading state is touched, so progress,
                    // direction and pending id stay as they were when it applies.
                    com.google.android.gms.measurement.internal.SignInNavigation.i(readerActivity, "reader")
                } else {
                    // The activity's loading state is set before the asynchronous request, so it
                    // is in place whenever the result arrives.
                    readerActivity.showProgress(true)
                    readerActivity.mLoadDirection = 0
                    readerActivity.mPendingChapterId = prevChapter.id
                    readerActivity.mViewModel.requestChapterAsync(
                        prevChapter.id, 0L,
                        false
                    )
                }
            }
        } else if (viewId == R.id.reader_controller_index) {
            // The menus start hiding first; ViewRunnable code 1 is posted after 300 ms, the same
            // length as the hide animations, so it runs as they end.
            hideFontMenu()
            if (callback != null) {
                postDelayed(ViewRunnable(1, this), 300L)
            }
        } else if (viewId == R.id.reader_controller_next) {
            if (callback != null) {
                val readerActivity = (callback as ReaderCallbackImpl).host as ReaderActivity
                val nextChapter =
                    readerActivity.mViewModel.getCurrentChapter().nextChapter
                if (nextChapter == null) {
                    // No next chapter: the end page opens for this book id, then a message picked
                    // by the book's status, 2 or any other value, goes to i_2.u.
                    val intent = Intent(readerActivity, EndPageActivity::class.java)
                    intent.putExtra("book_id", readerActivity.mBookId)
                    readerActivity.startActivity(intent)
                    if (readerActivity.mBook.book.status == 2) {
                        com.facebook.appevents.i_2.u(
                            readerActivity, StringUtils.localize(
                                readerActivity.getString(R.string.message_finish_book_reading)
                            )
                        )
                    } else {
                        com.facebook.appevents.i_2.u(
                            readerActivity, StringUtils.localize(
                                readerActivity.getString(R.string.message_in_progress_book)
                            )
                        )
                    }
                } else if (nextChapter.vip == 1 && androidx.credentials.v_2.H() == 0) {
                    com.google.android.gms.measurement.internal.SignInNavigation.i(readerActivity, "reader")
                } else {
                    readerActivity.showProgress(true)
                    readerActivity.mLoadDirection = 0
                    readerActivity.mPendingChapterId = nextChapter.id
                    readerActivity.mViewModel.requestChapterAsync(
                        nextChapter.id, 0L,
                        false
                    )
                }
            }
        } else if (viewId == R.id.reader_controller_font) {
            // hideControls(false) slides the bars away but leaves the system bars alone; the
            // format menu then rises from one full height below to 0 in 300 ms while the font bit
            // keeps isShown true.
            hideControls(false)
            // The auto-subscribe switch shows the book's kept choice.
            ((callback as? ReaderCallbackImpl)?.host as? ReaderActivity)?.let { setAutoSubscribe(it.mViewModel.autoSubscribe) }
            formMenu.visibility = View.VISIBLE
            flag = flag or FLAG_FONT_VISIBLE
            val animator: Animator = ObjectAnimator.ofFloat(
                formMenu, "translationY", formMenu.getHeight()
                    .toFloat(), 0.0f
            )
            animator.setDuration(300L)
            animator.start()
        } else if (viewId == R.id.reader_controller_brightness) {
            val themeName: String?
            if (!settings!!.theme.isNightMode) {
                themeName = "default.night"
                showDayLabel()
            } else {
                themeName = settings!!.label
                showNightLabel()
            }
            // Checks every entry whose name equals the target; a null or unlisted label checks
            // nothing. This branch never sets config.theme; that happens in onCheckedChanged, the
            // listener on themeGroup.
            for (i in 0 until themeNames.size()) {
                if (themeNames.valueAt(i) == themeName) {
                    themeGroup.setChecked(themeNames.keyAt(i))
                }
            }
        } else if (viewId == R.id.format_menu_font_larger) {
            // The upper bound is tested on the size before the step. Say dpToPx(30) is 90 and 2 sp
            // is 6 px: size 84 gives 85 >= 90 false, so it grows to 90; the next tap gives 91 >=
            // 90, disabling the button, and grows to 96.
            val fontSize = settings!!.primaryFontSize
            fontSmallerButton.isEnabled = true
            if (fontSize + 1 >= AppUtils.dpToPx(30)) {
                fontLargerButton.isEnabled = false
            }
            settings!!.primaryFontSize = (
                (fontSize + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 2.0f, Resources.getSystem().displayMetrics
                )).toInt()
            )
            settings!!.notifyObservers()
        } else if (viewId == R.id.format_menu_font_smaller) {
            // Also tested on the size before the step: with dpToPx(14) at 42 and 6 px per step,
            // size 42 disables the button and the size still drops to 36. Each size change
            // re-enables the opposite button.
            val fontSize = settings!!.primaryFontSize
            fontLargerButton.isEnabled = true
            if (fontSize <= AppUtils.dpToPx(14)) {
                fontSmallerButton.isEnabled = false
            }
            settings!!.primaryFontSize = (
                (fontSize - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 2.0f, Resources.getSystem().displayMetrics
                )).toInt()
            )
            settings!!.notifyObservers()
        } else if (viewId == R.id.format_menu_line_spacing_large) {
            // The three spacing buttons assign fixed values (dpToPx of 12, 8 and 6) rather than
            // stepping, so repeating a tap leaves the value unchanged.
            settings!!.lineSpaceExtra = AppUtils.dpToPx(12)
            settings!!.notifyObservers()
        } else if (viewId == R.id.format_menu_line_spacing_normal) {
            settings!!.lineSpaceExtra = AppUtils.dpToPx(8)
            settings!!.notifyObservers()
        } else if (viewId == R.id.format_menu_line_spacing_smaller) {
            settings!!.lineSpaceExtra = AppUtils.dpToPx(6)
            settings!!.notifyObservers()
        } else if (viewId == R.id.format_menu_font_SOrT) {
            Objects.toString(settings!!.lang)
            // Only zh_CN switches to zh_TW; any other language switches to zh_CN. The same code
            // goes to the config, the check mark, the "Language" preference and HeaderValues.f.
            if (settings!!.lang === OptionConfig.LANG.zh_CN) {
                settings!!.setLang(OptionConfig.LANG.zh_TW)
                fontLanguageView.isChecked = true
                PreferenceManager.mPreferences.edit()
                    .putString("Language", "zh-TW").apply()
                com.google.android.play.core.appupdate.HeaderValues.f = "zh-TW"
            } else {
                settings!!.setLang(OptionConfig.LANG.zh_CN)
                fontLanguageView.isChecked = false
                PreferenceManager.mPreferences.edit()
                    .putString("Language", "zh-CN").apply()
                com.google.android.play.core.appupdate.HeaderValues.f = "zh-CN"
            }
            // Observers get the change first; postAllEvents then posts every event in its list.
            settings!!.notifyObservers()
            postAllEvents()
        }else if (viewId == R.id.format_menu_voice_turn) {
            // A SwitchCompat toggles its checked state before its click listener runs, so
            // isChecked here is the new value that gets saved.
            PreferenceManager.mPreferences.edit()
                .putBoolean("open_turn_pages", voiceTurnSwitch.isChecked).apply()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    final override fun onFinishInflate() {
        super.onFinishInflate()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        topPanel = findViewById(R.id.reader_top_panel)
        bottomBar = findViewById(R.id.reader_controller_bottom_bar)
        indexButton = findViewById(R.id.reader_controller_index)
        previousButton = findViewById(R.id.reader_controller_previous)
        progressSeekBar = findViewById<AppCompatSeekBar>(R.id.reader_controller_progress)
        nextButton = findViewById(R.id.reader_controller_next)
        fontButton = findViewById(R.id.reader_controller_font)
        brightnessLabel = findViewById<TextView>(R.id.reader_controller_brightness)
        formMenu = findViewById(R.id.format_menu_view)
        pageIndicator = findViewById<TextView>(R.id.reader_controller_indicator)
        brightnessSeekBar = findViewById<AppCompatSeekBar>(R.id.reader_controller_brightness_value)
        themeGroup = findViewById<RadioGroupLayout>(R.id.format_menu_theme_group)
        themeScroll = findViewById<HorizontalScrollView>(R.id.format_menu_theme)
        lineSpacingNormalView = findViewById(R.id.format_menu_line_spacing_normal)
        lineSpacingLargeView = findViewById(R.id.format_menu_line_spacing_large)
        lineSpacingSmallerView = findViewById(R.id.format_menu_line_spacing_smaller)
        fontLargerButton = findViewById(R.id.format_menu_font_larger)
        fontSmallerButton = findViewById(R.id.format_menu_font_smaller)
        fontLanguageView = findViewById<CheckedTextView>(R.id.format_menu_font_SOrT)
        animationGroup = findViewById<RadioGroupLayout>(R.id.format_menu_animation_group)
        autoSubscribeSwitch = findViewById<SwitchCompat>(R.id.format_menu_auto_subscribe)
        autoSubscribeGroup = findViewById(R.id.format_menu_auto_subscribe_group)
        voiceTurnSwitch = findViewById<SwitchCompat>(R.id.format_menu_voice_turn)

        indexButton.setOnClickListener(this)
        previousButton.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        fontButton.setOnClickListener(this)
        brightnessLabel.setOnClickListener(this)
        themeGroup.setOnCheckedChangeListener(this)
        lineSpacingNormalView.setOnClickListener(this)
        lineSpacingLargeView.setOnClickListener(this)
        lineSpacingSmallerView.setOnClickListener(this)
        fontLargerButton.setOnClickListener(this)
        fontSmallerButton.setOnClickListener(this)
        fontLanguageView.setOnClickListener(this)
        voiceTurnSwitch.setOnClickListener(this)

        animationGroup.setOnCheckedChangeListener(FlipModeSelector(this))
        autoSubscribeSwitch.setOnCheckedChangeListener(ToggleCheckListener(this))

        // The brightness bar starts at the system screen_brightness setting, or at 0 when that
        // setting is missing.
        var brightness: Int = 0
        try {
            brightness = Settings.System.getInt(
                context.contentResolver,
                "screen_brightness"
            )
        } catch (exception: Settings.SettingNotFoundException) {
            //ignore
        }
        brightnessSeekBar.setProgress(brightness)
        // One listener class serves both seek bars, told apart by the second argument: 0 for the
        // page progress bar, 1 for brightness.
        progressSeekBar.setOnSeekBarChangeListener(BrightnessSeekListener(this, 0))
        brightnessSeekBar.setOnSeekBarChangeListener(BrightnessSeekListener(this, 1))
    }

    final override fun onCheckedChanged(
        group: RadioGroupLayout?,
        checkedId: Int
    ) {
        // Applies the theme for the checked id; only a day-to-night move overwrites config.label,
        // so the brightness tap can later return to the last day theme.
        val config = settings!!
        val theme = themeHolder.createTheme(themeNames.get(checkedId))
        if (theme.isNightMode && !config.theme.isNightMode) {
            // from day into night, save theme to reload
            config.label = config.theme.name
        }
        config.theme = theme
        // Bit 8 is ORed in so pending bits set earlier survive until observers handle them.
        config.pendingFlags = config.pendingFlags or 8
        settings!!.notifyObservers()
    }

    /**
     * Sets visibility and the control bit at once, then animates from the views' current values,
     * which are the off-screen offsets from onLayout or whatever a partly run hide left behind.
     */
    fun showControls() {
        visibility = VISIBLE
        bottomBar.setVisibility(VISIBLE)
        topPanel.setVisibility(VISIBLE)
        pageIndicator.setVisibility(VISIBLE)
        flag = flag or FLAG_CONTROL_VISIBLE
        val animatorSet = AnimatorSet()
        val translation = ObjectAnimator.ofFloat(
            topPanel, "translationY", topPanel.getTranslationY(), 0.0f
        )
        val bottomTranslation = ObjectAnimator.ofFloat(
            bottomBar, "translationY", bottomBar.getTranslationY(), 0.0f
        )
        val scaleXHide =
            ObjectAnimator.ofFloat(pageIndicator, "alpha", pageIndicator.getAlpha(), 1.0f)
        val scaleYHide =
            ObjectAnimator.ofFloat(pageIndicator, "scaleY", pageIndicator.getScaleY(), 1.0f)
        animatorSet.playTogether(
            translation, bottomTranslation, scaleXHide, scaleYHide
        )
        animatorSet.setDuration(300L)
        animatorSet.setInterpolator(AccelerateDecelerateInterpolator())
        animatorSet.start()
        val root = rootView
        // show the status and navigation bars while keeping the full screen layout
        root.systemUiVisibility = (root.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) and (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN).inv()
    }

    /**
     * Hides the bars and system UI, clears the font bit, and slides the menu down by its measured
     * height in 300 ms with listener code 1. The OR then XOR always clears that bit: flag 3
     * becomes 1, flag 1 stays 1.
     */
    fun hideFontMenu() {
        hideControls(true)
        flag = (flag or FLAG_FONT_VISIBLE) xor FLAG_FONT_VISIBLE
        val set: Animator = ObjectAnimator.ofFloat(
            formMenu, "translationY", 0f,
            formMenu.measuredHeight.toFloat()
        )
        set.addListener(
            PageControllerAnimListener(this, 1)
        )
        set.setDuration(300L)
        set.start()
    }

    final override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        super.onLayout(changed, l, t, r, b)
        // On each changed layout the panels move off-screen by their new sizes and the indicator
        // collapses, the start state showControls animates from.
        if (changed) {
            topPanel.translationY = topPanel.height.toFloat() * -1.0f
            bottomBar.translationY = bottomBar.height.toFloat()
            pageIndicator.setScaleY(0.0f)
            pageIndicator.setAlpha(0.0f)
        }
    }

    /**
     * Children still receive the event, but returning true claims every touch so none pass to
     * views beneath.
     */
    final override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        super.dispatchTouchEvent(ev)
        return true
    }

    final override fun onTouchEvent(ev: MotionEvent): Boolean {
        // An ACTION_UP that reaches this view closes the format menu and the bars together.
        if (ev.action == MotionEvent.ACTION_UP) {
            hideFontMenu()
            return true
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Empty here; subclasses may override it.
     */
    open fun setAnchorView(view: BookPageView2?) {}

    /**
     * Clears the control bit at the start: flag 3 becomes 2. Each panel slides from its current
     * offset to its measured height off-screen, top up and bottom down, while the indicator fades
     * and flattens to 0, with listener code 0. updateUi true also hides the system UI.
     */
    fun hideControls(updateUi: Boolean) {
        flag = (flag or FLAG_CONTROL_VISIBLE) xor FLAG_CONTROL_VISIBLE
        val animatorSet = AnimatorSet()
        val translation = ObjectAnimator.ofFloat(
            topPanel,
            "translationY",
            topPanel.translationY,
            -topPanel.measuredHeight.toFloat()
        )
        val bottomTranslation = ObjectAnimator.ofFloat(
            bottomBar,
            "translationY",
            bottomBar.translationY, bottomBar.measuredHeight.toFloat()
        )
        val scaleXHide = ObjectAnimator.ofFloat(pageIndicator, "alpha", pageIndicator.alpha, 0.0f)
        val scaleYHide =
            ObjectAnimator.ofFloat(pageIndicator, "scaleY", pageIndicator.scaleY, 0.0f)
        animatorSet.playTogether(
            translation,
            bottomTranslation,
            scaleXHide,
            scaleYHide
        )
        animatorSet.addListener(
            PageControllerAnimListener(this, 0)
        )
        animatorSet.setDuration(300L)
        animatorSet.setInterpolator(AccelerateDecelerateInterpolator())
        animatorSet.start()
        if (updateUi) {
            com.evbetor.app.util.AppUtils.hideSystemUi(rootView)
        }
    }

    companion object {
        @JvmField
        val themeNames = SparseArray<String>()
        @JvmStatic
        fun postAllEvents() {
            LiveEventBus.get(DetailEvent::class.java).post(DetailEvent())
            LiveEventBus.get(HomeEvent::class.java).post(HomeEvent())
            LiveEventBus.get(HomeEvent2::class.java)
                .post(HomeEvent2())
            LiveEventBus.get(HomeEvent3::class.java)
                .post(HomeEvent3())
            LiveEventBus.get(HomeEvent4::class.java)
                .post(HomeEvent4())
            LiveEventBus.get(HomeEvent5::class.java)
                .post(HomeEvent5())
            LiveEventBus.get(BookHistoryEvent::class.java).post(BookHistoryEvent())
            LiveEventBus.get(BookShelfHomeEvent::class.java).post(BookShelfHomeEvent())
            LiveEventBus.get(BookShelfEvent::class.java)
                .post(BookShelfEvent())
            LiveEventBus.get(DetailEvent::class.java).post(DetailEvent())
            LiveEventBus.get(MainHomeEvent::class.java).post(MainHomeEvent())
            LiveEventBus.get(FontReaderEvent::class.java)
                .post(FontReaderEvent())
        }

        init {
            // SparseArray keeps entries sorted by key, so the index positions used with keyAt and
            // valueAt follow the ids, not this insertion order.
            themeNames.put(R.id.format_menu_theme_default, "theme.1")
            themeNames.put(R.id.format_menu_theme_1, "theme.2")
            themeNames.put(R.id.format_menu_theme_2, "theme.3")
            themeNames.put(R.id.format_menu_theme_3, "theme.4")
            themeNames.put(R.id.format_menu_theme_4, "theme.5")
            themeNames.put(R.id.format_menu_theme_5, "default.night")
            themeNames.put(R.id.format_menu_theme_6, "theme.gray")
            themeNames.put(R.id.format_menu_theme_7, "theme.pink")
        }
    }


}
