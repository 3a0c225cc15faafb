/*
 * A dialog shown from SplashActivity where the user picks a language (traditional or simplified)
 * and a section (1 or 2). onViewCreated routes every clickable view to onClick, which only updates
 * highlights and labels and sets languageIndex and sectionId. Nothing is saved until onDismiss,
 * which runs only if a listener was set. It then stores the "Language" and "section_id"
 * preferences, records the first language, updates the section through the activity's presenter,
 * tracks "section_select" and calls startNext. The back key and outside taps are disabled, so the
 * close and confirm views are the ways out.
 */
package com.torletor.app.ui.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import butterknife.BindView
import butterknife.ButterKnife
import com.dorteno.app.ui.search.result.ListenerLambda
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.ui.splash.SplashActivity
import com.torletor.app.R
import de.hdodenhof.circleimageview.CircleImageView
import events.EventTracker
import group.deny.app.analytics.SensorsAnalytics
import java.util.HashMap
import repository.MessageRepository

class SelectLanguageDialogTorleTor : DialogFragment(), View.OnClickListener {

    /**
     * Marker interface with no members; onDismiss expects the assigned value to be a
     * ListenerLambda whose target is a SplashActivity.
     */
    interface DismissListener

    @BindView(R.id.dialog_sl_traditional_hint)
    lateinit var dialog_sl_traditional_hint: View
    @BindView(R.id.dialog_sl_traditional_hint_text)
    lateinit var dialog_sl_traditional_hint_text: TextView
    @BindView(R.id.dialog_sl_traditional)
    lateinit var dialog_sl_traditional: TextView
    @BindView(R.id.dialog_sl_cn_hint)
    lateinit var dialog_sl_cn_hint: View
    @BindView(R.id.dialog_sl_cn_hint_text)
    lateinit var dialog_sl_cn_hint_text: TextView
    @BindView(R.id.dialog_sl_cn)
    lateinit var dialog_sl_cn: TextView

    //男女频
    @BindView(R.id.pic_nansheng)
    lateinit var pic_nansheng: CircleImageView
    @BindView(R.id.tv_nansheng)
    lateinit var tv_nansheng: TextView
    @BindView(R.id.pic_nansheng_check_box)
    lateinit var pic_nansheng_check_box: ImageView

    @BindView(R.id.pic_nvsheng)
    lateinit var pic_nvsheng: CircleImageView
    @BindView(R.id.tv_nvsheng)
    lateinit var tv_nvsheng: TextView
    @BindView(R.id.pic_nvsheng_check_box)
    lateinit var pic_nvsheng_check_box: ImageView
    //确认
    @BindView(R.id.dialog_sl_btn)
    lateinit var dialog_sl_btn: TextView
    @BindView(R.id.dialog_select_language_title)
    lateinit var dialog_select_language_title: TextView
    @BindView(R.id.selectlg_close)
    lateinit var selectlg_close: TextView


        //1：繁体 2：简体
    var listener: DismissListener? = null
    /**
     * Read in onDismiss: 1 saves "zh-TW", any other value saves "zh-CN".
     */
    var languageIndex = 1 // 默认选择繁体
    /**
     * In onDismiss, 2 stores section_id 2 and any other value stores 1.
     */
    var sectionId: Int = 2 //默认选择男生 1 是女生，2 是男生


    @SuppressLint("ResourceAsColor")
    override fun onClick(v: View) {
        // Requires the fragment to be attached; context!! throws otherwise.
        val res = context!!.resources
        val check = res.getDrawable(R.drawable.bg_torletor_settings_check_yes_bg)
        val uncheck = res.getDrawable(R.drawable.bg_torletor_settings_check_no_bg)
        val white = Color.parseColor("#ffffffff")
        val gray = Color.parseColor("#ff888888")
        val transparent = Color.parseColor("#00000000")
        val blue: Int = res.getColor(R.color.colorPrimary)

        when (v.id) {
            // Selecting traditional also rewrites the button, the two picture labels and the title
            // in that script, so the dialog's text follows the chosen language before anything is
            // saved.
            R.id.dialog_sl_traditional_hint -> {
                dialog_sl_cn_hint.background = uncheck
                dialog_sl_traditional_hint.background = check
                dialog_sl_cn_hint_text.setTextColor(gray)
                dialog_sl_cn.setTextColor(gray)
                dialog_sl_traditional_hint_text.setTextColor(white)
                dialog_sl_traditional.setTextColor(white)
                languageIndex = 1
                dialog_sl_btn.text = "確定"
                tv_nansheng.text = "男生喜歡看"
                tv_nvsheng.text = "女生喜歡看"
                dialog_select_language_title.text = "請選擇語言"
            }
            // Mirror of the branch above with the simplified texts; languageIndex 2 makes
            // onDismiss save "zh-CN".
            R.id.dialog_sl_cn_hint -> {
                dialog_sl_cn_hint.background = check
                dialog_sl_traditional_hint.background = uncheck
                dialog_sl_cn_hint_text.setTextColor(white)
                dialog_sl_cn.setTextColor(white)
                dialog_sl_traditional_hint_text.setTextColor(gray)
                dialog_sl_traditional.setTextColor(gray)

                languageIndex = 2
                dialog_sl_btn.text = "确定"
                tv_nansheng.text = "男生喜欢看"
                tv_nvsheng.text = "女生喜欢看"
                dialog_select_language_title.text = "请选择语言"
            }
            // The picture and its check box share a branch, so a tap on either selects section 1;
            // the selected picture's border is cleared and the other picture gets the primary
            // color.
            R.id.pic_nvsheng, R.id.pic_nvsheng_check_box -> {
                sectionId =  1
                pic_nvsheng.setBorderColor(transparent)
                pic_nansheng.setBorderColor(blue)
                pic_nansheng_check_box.setBackgroundResource(R.drawable.shape_shape_settings_gender_cancel)
                pic_nvsheng_check_box.setBackgroundResource(R.drawable.shape_shape_settings_gender)
            }
            // Same for section 2 with the roles of the two pictures swapped.
            R.id.pic_nansheng, R.id.pic_nansheng_check_box -> {
                sectionId = 2
                pic_nansheng.setBorderColor(transparent)
                pic_nvsheng.setBorderColor(blue)
                pic_nansheng_check_box.setBackgroundResource(R.drawable.shape_shape_settings_gender)
                pic_nvsheng_check_box.setBackgroundResource(R.drawable.shape_shape_settings_gender_cancel)
            }

            // Close and confirm both just dismiss; saving happens in onDismiss, so closing also
            // keeps the current choices, which are 1 and 2 if nothing was tapped.
            R.id.selectlg_close, R.id.dialog_sl_btn -> {
                dismiss()
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Dialog_NoTitle_MinWidth)
    }

    fun showDialog(fragmentManager: FragmentManager) {
        // super.show skips the override below, so the remove-then-show step there is not taken on
        // this path.
        super.show(fragmentManager, TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_choose_language_torletor, container, false)
        // Binding must happen here, before onViewCreated sets listeners on the bound views.
        ButterKnife.bind(this, view)
        // Relies on the dialog already existing, which holds when the fragment is shown as a
        // dialog because onCreateDialog runs first.
        dialog!!.apply {
            setCancelable(false)//禁用返回键消失
            setCanceledOnTouchOutside(false)
        }
        return view
    }


    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val listener = this.listener
        if (listener != null) {
            // Only a ListenerLambda wrapping a SplashActivity works here; any other listener type
            // fails the cast.
            val activity = (listener as ListenerLambda).target as SplashActivity
            // 保存所选语言并记录首次使用的语言
            if (languageIndex == 1) {
                PreferenceManager.mPreferences.edit().putString("Language", "zh-TW").apply()
                SensorsAnalytics.trackFirstLanguage("zh-TW")
            } else {
                PreferenceManager.mPreferences.edit().putString("Language", "zh-CN").apply()
                SensorsAnalytics.trackFirstLanguage("zh-CN")
            }
            if (sectionId == 2) {
                PreferenceManager.mPreferences.edit().putInt("section_id", 2).apply()
            } else {
                PreferenceManager.mPreferences.edit().putInt("section_id", 1).apply()
            }
            // When presenter is null the repository update is skipped, but the preferences,
            // tracking and startNext still run.
            val presenter = activity.presenter
            if (presenter != null) {
                (presenter.repository as MessageRepository).updateSection(sectionId)
            }
            val map = HashMap<String, String>()
            map["id"] = "$sectionId"
            // sectionId 1 sends section_select with id "1".
            EventTracker.track("section_select", 0, map)
            Bundle()
            Bundle().putInt("id", sectionId)
            // Runs last, so navigation starts only after the choices are saved.
            activity.startNext()
        }

    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            // Full screen width, height fitted to the content.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            //设置屏幕大小
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view handled in onClick is registered here; a view left out would never reach
        // onClick.
        selectlg_close.setOnClickListener(this)
        dialog_sl_cn_hint.setOnClickListener(this)
        dialog_sl_traditional_hint.setOnClickListener(this)
        pic_nansheng.setOnClickListener(this)
        pic_nvsheng.setOnClickListener(this)
        pic_nansheng_check_box.setOnClickListener(this)
        pic_nvsheng_check_box.setOnClickListener(this)
        dialog_sl_btn.setOnClickListener(this)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            // Removes this fragment if it was already added before showing it again; any
            // exception, such as committing after state is saved, is printed and the dialog is not
            // shown.
            ft.remove(this)
            ft.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        private const val TAG = "SelectLanguageDialogTorleTor"
    }
}
