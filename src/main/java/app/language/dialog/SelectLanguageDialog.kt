/*
 * Shows a non-cancellable dialog where the user picks traditional or simplified Chinese and a male
 * or female reading preference, then reports both choices through `callback` when it closes.
 * `onCreateDialog` builds the themed window, `onCreateView` inflates the binding and blocks
 * cancelling, and `onViewCreated` sends every tappable view to `onClick`. `onClick` restyles the
 * two option groups and updates the `language` and `gender` fields. `onDismiss` passes those
 * fields to the callback. The remaining overrides report the screen name and fragment lifecycle
 * events to the Sensors Data analytics helpers.
 */
package app.language.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evbetor.app.ad.AdUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.mirotro.academy.R
import app.ui.binding.LanguageDialogBinding
import org.json.JSONException
import org.json.JSONObject

class SelectLanguageDialog : DialogFragment(), View.OnClickListener, ScreenAutoTracker {
    private lateinit var mBinding: LanguageDialogBinding
    var language = 1 // 1:繁體;2:簡體
    var gender = 2 // 1:女生;2:男生
    /**
     * Must be set before the dialog closes to receive the result; if it is null, the selection is
     * dropped.
     */
    var callback: ((language: Int, gender: Int) -> Unit)? = null

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All eight views share this fragment as listener, so `onClick` tells them apart by view
        // id.
        mBinding.closeText.setOnClickListener(this)
        mBinding.chineseHint.setOnClickListener(this)
        mBinding.traditionalHint.setOnClickListener(this)
        mBinding.maleAvatar.setOnClickListener(this)
        mBinding.femaleAvatar.setOnClickListener(this)
        mBinding.maleCheck.setOnClickListener(this)
        mBinding.femaleCheck.setOnClickListener(this)
        mBinding.confirmButton.setOnClickListener(this)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        val width = WindowManager.LayoutParams.MATCH_PARENT
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.setLayout(width, height)
    }

    /**
     * Calls the base `show` directly, so the remove-then-show logic in the override below does not
     * run; a null manager throws at `!!`.
     */
    fun showDialog(manager: FragmentManager?) {
        super.show(manager!!, "SelectLanguageDialogTorleTor")
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Remove a previously added instance before showing again
            val transaction = manager.beginTransaction()
            // Removes this fragment if it is already in the manager, so a second show does not add
            // it twice.
            transaction.remove(this)
            transaction.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from the close control or the confirm button. Without
        // any taps it reports the defaults, language 1 and gender 2.
        callback?.invoke(language, gender)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        mBinding = LanguageDialogBinding.bind(
                inflater.inflate(R.layout.yl_dialog_selectlanguage_torletor, container, false)
        )
        // With back-press and outside-touch cancelling off, the two dismiss ids in `onClick` are
        // the only ways to close it, and both lead to `onDismiss`.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        return mBinding.b()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onClick(v: View) {
        // Drawables and colours are reloaded on each click. Only the branch for the tapped id uses
        // them.
        val bgYellowGradient = resources.getDrawable(R.drawable.select_chose_lange_chose)
        val bgGrayGradient = resources.getDrawable(R.drawable.select_chose_lange)
        val filledColor = Color.parseColor("#FFFFFFFF")
        val unfilledColor = Color.parseColor("#FF888888")
        val transparent = Color.parseColor("#00000000")
        val transparentBlack = resources.getColor(R.color.transparent)
        // An id not listed here changes nothing, but the click is still tracked below.
        when (v.id) {
            R.id.selectlg_close, R.id.dialog_sl_btn -> dismiss()
            // Picking simplified highlights that option, greys the traditional one, sets
            // `language` to 2 and relabels the dialog's texts in simplified characters.
            R.id.dialog_sl_cn_hint -> {
                mBinding.chineseHint.background = bgYellowGradient
                mBinding.traditionalHint.background = bgGrayGradient
                mBinding.chineseHintText.setTextColor(filledColor)
                mBinding.chineseText.setTextColor(filledColor)
                mBinding.traditionalHintText.setTextColor(unfilledColor)
                mBinding.traditionalText.setTextColor(unfilledColor)

                language = 2
                mBinding.confirmButton.text = "确定"
                mBinding.maleText.text = "男生喜欢看"
                mBinding.femaleText.text = "女生喜欢看"
                mBinding.languageTitle.text = "请选择语言"
                mBinding.closeText.text = "跳过"
            }
            // The mirror of the branch above: it highlights traditional, sets `language` back to 1
            // and relabels the texts in traditional characters.
            R.id.dialog_sl_traditional_hint -> {
                mBinding.chineseHint.background = bgGrayGradient
                mBinding.traditionalHint.background = bgYellowGradient
                mBinding.chineseHintText.setTextColor(unfilledColor)
                mBinding.chineseText.setTextColor(unfilledColor)
                mBinding.traditionalHintText.setTextColor(filledColor)
                mBinding.traditionalText.setTextColor(filledColor)

                language = 1
                mBinding.confirmButton.text = "確定"
                mBinding.maleText.text = "男生喜歡看"
                mBinding.femaleText.text = "女生喜歡看"
                mBinding.languageTitle.text = "請選擇語言"
                mBinding.closeText.text = "+"
            }
            // The avatar and its check box act as one control. The chosen avatar's border becomes
            // fully transparent, while the other takes the `transparent` colour resource, and the
            // check drawables swap.
            R.id.pic_nansheng, R.id.pic_nansheng_check_box -> {
                mBinding.maleAvatar.setBorderColor(transparent)
                mBinding.femaleAvatar.setBorderColor(transparentBlack)
                gender = 2
                mBinding.maleCheck.setBackgroundResource(R.drawable.yl_home_shujia_btn_selected)
                mBinding.femaleCheck.setBackgroundResource(R.drawable.yl_home_denglu_btn_uncheck)
            }
            R.id.pic_nvsheng, R.id.pic_nvsheng_check_box -> {
                gender = 1
                mBinding.femaleAvatar.setBorderColor(transparent)
                mBinding.maleAvatar.setBorderColor(transparentBlack)
                mBinding.maleCheck.setBackgroundResource(R.drawable.yl_home_denglu_btn_uncheck)
                mBinding.femaleCheck.setBackgroundResource(R.drawable.yl_home_shujia_btn_selected)
            }
        }
        // Reported after the branch runs, so clicks that dismiss the dialog are tracked too.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun getScreenUrl(): String {
        return "section_select"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        // Reads `screenUrl`, which is `getScreenUrl()`, so the title property sent to analytics
        // always equals "section_select".
        return AdUtils.createJsonObject("\$title", screenUrl)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
