/*
 * Builds the settings screen and wires each row to its action. onCreate binds the layout, asks
 * SettingViewModel for the book and image cache sizes, and subscribes to the view model's state,
 * bookCacheSize and imageCacheSize streams so results are written to the labels on the main
 * thread. Row clicks are throttled Rx streams that open other activities, show the flip-animation
 * chooser, or clear a cache after a confirm dialog. Every subscription goes into the shared
 * disposables container from BaseActivity. onResume reapplies the locale and shows the
 * notification prompt only while notifications are disabled.
 */
package com.evbetor.app.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.credentials.v_2
import androidx.room.LanguageHelper
import com.bumptech.glide.Glide
import com.google.android.play.core.appupdate.HeaderValues
import com.jakewharton.rxbinding3.view.clicks
import com.luhuiguo.chinese.Converter
import com.evbetor.app.BaseActivity
import com.evbetor.app.ad.SensorsDataUtil
import com.evbetor.app.common.config.FlipAnimation
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.util.AppUtils
import com.evbetor.app.view.manager.FlipAnimationDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotterknife.bindView
import org.json.JSONException
import org.json.JSONObject
import resource.ResourceState2.Error as Failure
import resource.ResourceState2.Loading
import resource.ResourceState2.Success
import util.StringUtils
import app.ui.dialogs.LoadingDialog

class SettingActivity : BaseActivity(), ScreenAutoTracker {

  /**
   * Used only in onResume, where the locale it is given depends on the same HeaderValues.f check
   * as the toolbar title.
   */
  private val localeHelper = LanguageHelper(1)
  private val mToolbar: Toolbar by bindView(R.id.toolbar)
  private val mAbout: View by bindView(R.id.setting_about)
  private val mAutoSubscribe: View by bindView(R.id.setting_subscribe)
  private val mFlipAnimation: View by bindView(R.id.setting_flip_animation)
  internal val mFlipValue: TextView by bindView(R.id.setting_flip_value)
  private val mClearImageCache: View by bindView(R.id.setting_clear_image_cache)
  private val mClearBookCahce: View by bindView(R.id.setting_clear_book_cache)
  private val mUpdate: View by bindView(R.id.setting_update)
  private val mReceivePush: SwitchCompat by bindView(R.id.setting_receive_push)
  private val mCheckUpdateProgress: ProgressBar by bindView(R.id.setting_check_update_progress)
  private val mImageCacheSize: TextView by bindView(R.id.setting_image_cache_size)
  private val mBookCacheSize: TextView by bindView(R.id.setting_book_cache_size)
  /**
   * These three views are looked up lazily on first access, which first happens in onResume, after
   * setContentView has run.
   */
  private val mNotifyView: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.setting_notify_view) }
  private val mNotifyViewLine: View by lazy { findViewById<View>(R.id.setting_notify_view_line) }
  private val mNotifyTurn: TextView by lazy { findViewById<TextView>(R.id.setting_notify_turn) }

  /**
   * Created with the activity, so its streams exist before onCreate subscribes to them.
   */
  private val viewModel = SettingViewModel(v_2.o0())


  private val mSettingSub: TextView by bindView(R.id.setting_subscribe_text)
  private val mSettingFlip: TextView by bindView(R.id.setting_flip_animation_text)
  private val mSettingUpdate: TextView by bindView(R.id.setting_update_text)
  private val mSettingImgClean: TextView by bindView(R.id.setting_clear_image_cache_text)
  private val mSettingAbout: TextView by bindView(R.id.setting_about_text)
  private val mAdId: TextView by bindView(R.id.ad_id)

  /**
   * Stays null until near the end of onCreate, so the flip row's click handler calls it through a
   * safe call.
   */
  private var flipDialog: FlipAnimationDialog? = null
  /**
   * Screen name reported through ScreenAutoTracker; getTrackProperties sends the matching title.
   */
  override fun getScreenUrl(): String {
    return "settings"
  }

  @Throws(JSONException::class)
  override fun getTrackProperties(): JSONObject {
    // The dollar sign is escaped so Kotlin sends the literal key $title rather than treating it as
    // a string template.
    return SensorsDataUtil.jsonObjectOf("\$title", "settings")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.setting_act)
    // When HeaderValues.f is exactly "zh-cn" the title is converted to Simplified Chinese; any
    // other value, including a different case, gives Traditional.
    if (HeaderValues.f == "zh-cn") {
      mToolbar.title = Converter.SIMPLIFIED.convert(getString(R.string.setting))
    } else {
      mToolbar.title = Converter.TRADITIONAL.convert(getString(R.string.setting))
    }
    setSupportActionBar(mToolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    viewModel.requestBookCache(filesDir)
    // Glide's default disk cache folder, created when it is missing
    var imageCacheDir: File? = null
    // If the folder is neither present nor creatable, imageCacheDir stays null and null is passed
    // to the view model.
    val cacheDir = cacheDir
    if (cacheDir != null) {
      val dir = File(cacheDir, "image_manager_disk_cache")
      if (dir.isDirectory || dir.mkdirs()) {
        imageCacheDir = dir
      }
    }
    viewModel.requestImageCache(imageCacheDir)
    // throttleFirst lets the first click through and drops any others within 400 ms, so taps at 0
    // ms and 150 ms start only one update check.
    disposables.add(
      mUpdate.clicks()
        .throttleFirst(400, TimeUnit.MILLISECONDS)
        .subscribe {
          viewModel.requestUpdate()
        }
    )

    disposables.add(
      mAutoSubscribe.clicks()
        .throttleFirst(400, TimeUnit.MILLISECONDS)
        .subscribe {
          startActivity(Intent(this, SubscribeSettingActivity::class.java))
        }
    )

    disposables.add(
      mFlipAnimation.clicks()
        .throttleFirst(400, TimeUnit.MILLISECONDS)
        .subscribe {
          flipDialog?.show()
        }
    )

    disposables.add(
      mAbout.clicks()
        .throttleFirst(400, TimeUnit.MILLISECONDS)
        .subscribe {
          startActivity(Intent(this, AboutActivity::class.java))
        }
    )

    disposables.add(
      mClearImageCache.clicks()
        .throttleFirst(400, TimeUnit.MILLISECONDS)
        .subscribe {

          val titleText = StringUtils.convert(this.getString(R.string.dialog_text_clear_cache))

          AppUtils.showConfirmDialog(this, titleText) {
            // Glide's clearDiskCache must not run on the main thread, so it runs on the io
            // scheduler.
            Observable.fromCallable { Glide.get(this).clearDiskCache() }
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe()
            // The label is set right away, without waiting for the background clear to finish.
            mImageCacheSize.text = "0KB"
          }

        }
    )

    disposables.add(
      mClearBookCahce.clicks()
        .throttleFirst(400, TimeUnit.MILLISECONDS)
        .subscribe {
          val titleText = StringUtils.convert("确定要删除所有已缓存的书籍和章节数据吗？")
          // Nothing is deleted unless the user confirms this dialog.
          AppUtils.showConfirmDialog(this, titleText) {
            clearBookCache()
          }
        }
    )

    disposables.add(
      viewModel
        .state
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { state ->
          when (val status = state.status) {
            // While a check is running the update row is disabled, so it cannot start a second
            // one.
            Loading -> {
              mUpdate.isEnabled = false
              mCheckUpdateProgress.visibility = View.VISIBLE
            }
            Success -> {
              mUpdate.isEnabled = true
              mCheckUpdateProgress.visibility = View.GONE
              // A success with null data only restores the button and hides the spinner.
              state.data?.let { newVersion ->
                val versionCode = AppUtils.getVersionCode(this)
                // The comparison is strictly greater: with 120 offered and 118 installed the
                // dialog opens, while 118 against 118 shows the latest-version message.
                if (newVersion.versionCode > versionCode) {
                  NewVersionDialogFragment().apply {
                    versionInfo = newVersion
                  }.show(supportFragmentManager, null)
                } else {
                  com.facebook.appevents.i_2.u(
                    applicationContext,
                    getString(R.string.message_latest_version)
                  )
                }
              }
            }
            is Failure -> {
              // On failure the row is enabled again so the user can retry, and the message is
              // built from the error's desc and code.
              mUpdate.isEnabled = true
              mCheckUpdateProgress.visibility = View.GONE
              com.facebook.appevents.i_2.u(
                applicationContext,
                com.facebook.appevents.l_2.m(this, status.desc, status.code)
              )
            }
            else -> Unit
          }
        }
        .subscribe()
    )
    // Each size string from the view model replaces the label text as it arrives.
    disposables.add(
      viewModel
        .bookCacheSize
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { value ->
          mBookCacheSize.text = value
        }
        .subscribe()
    )
    disposables.add(
      viewModel
        .imageCacheSize
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { value ->
          mImageCacheSize.text = value
        }
        .subscribe()
    )

    // The saved flip mode sets both the label text and the dialog's current choice.
    val data = PreferenceManager.getReaderFlipMode()
    mFlipValue.setText(data.desc)
    flipDialog = FlipAnimationDialog(this, R.style.BottomDialog, 2).apply {
      // In chooser mode the dialog reads the current choice from okListener.
      okListener = data
    }
    // Each label is passed as both arguments to SensorsDataUtil.trackViewText.
    SensorsDataUtil.trackViewText(mSettingSub, mSettingSub)
    SensorsDataUtil.trackViewText(mSettingFlip, mSettingFlip)
    SensorsDataUtil.trackViewText(mSettingUpdate, mSettingUpdate)
    SensorsDataUtil.trackViewText(mSettingImgClean, mSettingImgClean)
    SensorsDataUtil.trackViewText(mSettingAbout, mSettingAbout)
    // A choice updates the label and the saved mode through FlipAnimationDialogListener.
    flipDialog?.cancelListener = FlipAnimationDialogListener(this)
    mReceivePush.setOnCheckedChangeListener { _, _ ->

    }

    // Opens the system details page for this package; this row is visible only when notifications
    // are off.
    mNotifyTurn.setOnClickListener {
      startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
      )
    }
  }

  /**
   * The loading dialog is shown before the deletion starts and is dismissed on the main thread
   * when deleteChapter emits, and the size label is reset to 0KB at the same point.
   */
  private fun clearBookCache() {
    val loadingDialog = LoadingDialog(this)
    loadingDialog.message = StringUtils.convert("正在清除书籍数据")
    loadingDialog.show()
    disposables.add(
      viewModel.deleteChapter(filesDir)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { loadingDialog.dismiss() }
        .doOnNext { mBookCacheSize.text = "0KB" }
        .subscribe()
    )
  }

  /**
   * Reads the picked FlipAnimation from the adapter's data at position, shows its desc, saves it
   * as the reader flip mode and closes the dialog.
   */
  private fun flipAnimationEventTrackListener(adapter: CommonAdapter<FlipAnimation>, view: View, position: Int) {
    mFlipValue.setText(adapter.data[position].desc)
    PreferenceManager.saveReaderFlipMode(adapter.data[position])
    flipDialog?.dismiss()
  }

  /**
   * getAdvertisingIdInfo blocks, so the id is fetched in the caller's context and only the view
   * updates are posted to the main dispatcher. Any exception leaves mAdId unchanged.
   */
  private suspend fun CoroutineScope.toastAdId() {
    try {
      val adId = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).id
      launch(Dispatchers.Main) {
        mAdId.visibility = View.VISIBLE
        mAdId.setTextIsSelectable(true)
        mAdId.text = adId
      }
    } catch (ex: Exception) {
    }
  }

  /**
   * The toolbar's up arrow arrives as android.R.id.home and is handled like the back button; the
   * super result is still returned after the item is tracked.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return super.onOptionsItemSelected(item).apply {
      SensorsDataAutoTrackHelper.trackMenuItem(this@SettingActivity, item)
    }
  }

  companion object {}

  override fun onResume() {
    super.onResume()

    // Runs on every resume, so the locale matches the same zh-cn check used for the title in
    // onCreate.
    if (HeaderValues.f == "zh-cn") {
      localeHelper.e(Locale.CHINA, this)
    } else {
      localeHelper.e(Locale.TAIWAN, this)
    }
    localeHelper.d(this)
    // Checked again on each resume, so after the user returns from the system settings page the
    // prompt and its divider hide or show to match the new state.
    val isNotifyEnable = NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
    val value = if (isNotifyEnable) {
      View.GONE
    } else {
      View.VISIBLE
    }
    mNotifyView.visibility = value
    mNotifyViewLine.visibility = value
  }
}
