/*
 * Shows a non-cancelable, full-width dialog in which the user picks a script and a gender, and
 * reports both as integer codes to an OnLanguageSelectedListener. Views are injected by
 * ButterKnife in onCreateView, and every clickable view is routed to onClick in onViewCreated.
 * onClick restyles the paired options and writes the choice into two static fields. The listener
 * receives the current codes when the confirm button is pressed, and again whenever the dialog is
 * dismissed, including through the close view. Because the fields are static, a choice carries
 * over into later instances in the same process.
 */
package com.mirotro.academy.ui.splash;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mirotro.academy.R;
import com.mirotro.academy.widget.BaseDialogFragment;
import com.mirotro.academy.widget.CircleImageView;

public class SelectLanguageDialogTorleTor extends BaseDialogFragment implements
        View.OnClickListener {


    @Bind(R.id.selectlg_close)
    TextView selectlg_close;

    @Bind(R.id.dialog_sl_cn_hint)
    View dialog_sl_cn_hint;
    @Bind(R.id.dialog_sl_cn_hint_text)
    TextView dialog_sl_cn_hint_text;
    @Bind(R.id.dialog_sl_cn)
    TextView dialog_sl_cn;

    @Bind(R.id.tv_nansheng)
    TextView tv_nansheng;
    @Bind(R.id.tv_nvsheng)
    TextView tv_nvsheng;

    @Bind(R.id.dialog_select_language_title)
    TextView dialog_select_language_title;

    @Bind(R.id.dialog_sl_traditional_hint)
    View dialog_sl_traditional_hint;
    @Bind(R.id.dialog_sl_traditional_hint_text)
    TextView dialog_sl_traditional_hint_text;
    @Bind(R.id.dialog_sl_traditional)
    TextView dialog_sl_traditional;

    @Bind(R.id.pic_nansheng)
    CircleImageView pic_nansheng;
    @Bind(R.id.pic_nansheng_check_box)
    ImageView pic_nansheng_check_box;

    @Bind(R.id.pic_nvsheng)
    CircleImageView pic_nvsheng;
    @Bind(R.id.pic_nvsheng_check_box)
    ImageView pic_nvsheng_check_box;
    @Bind(R.id.dialog_sl_btn)
    TextView dialog_sl_btn;
    /**
     * Set by the host through setListener, and read by both onClick and onDismiss.
     */
    private OnLanguageSelectedListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_selectlanguage_torletor, container, false);
        ButterKnife.bind(this, view);
        // With setCancelable(false) the back key cannot close the dialog, and the next line makes
        // touches outside it ignored, so the user has to act through the views in the layout.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each checkbox is routed to the same branch as its picture, so tapping either one selects
        // the same gender.
        selectlg_close.setOnClickListener(this::onClick);
        dialog_sl_cn_hint.setOnClickListener(this::onClick);
        dialog_sl_traditional_hint.setOnClickListener(this::onClick);

        pic_nansheng.setOnClickListener(this::onClick);
        pic_nvsheng.setOnClickListener(this::onClick);

        pic_nansheng_check_box.setOnClickListener(this::onClick);
        pic_nvsheng_check_box.setOnClickListener(this::onClick);

        dialog_sl_btn.setOnClickListener(this::onClick);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();

            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The window spans the full width and wraps its height. getWindow can return null,
            // hence the guard.
            if (dialog.getWindow() != null)
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Shows the dialog under a fixed tag through the overridden show, which first removes this
     * fragment from the manager.
     */
    public void showIn(FragmentManager fm) {
        super.show(fm, "SelectLanguageDialogTorleTor");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            // This runs on every dismissal, so the host also receives the codes when the user
            // closes the dialog without confirming. The values come from the static fields, which
            // start at 1 and 2.
            listener.onLanguageSelected(selectedLanguage, selectedGender);
        }
    }

    /**
     * These fields are static, so the last choice is shared by every instance of this dialog for
     * the life of the process instead of being reset on each show.
     */
    private static int selectedLanguage = 1;//1 traditional, 2 simplified
    private static int selectedGender = 2;//2 male, 1 female

    @Override
    @SuppressLint("ResourceAsColor")
    public void onClick(View view) {
        // One drawable marks the chosen language container and the other marks the unchosen one.
        // Text turns white when selected and grey when not. Picture borders use the color_FF5252
        // resource when selected and transparent when not.
        Resources resources = getContext().getResources();
        Drawable drawable = resources.getDrawable(R.drawable.select_chose_lange_chose);
        Drawable drawable1 = resources.getDrawable(R.drawable.select_chose_lange);

        int item_select_color = Color.parseColor("#FFFFFFFF");
        int item_no_select_color = Color.parseColor("#FF888888");
        int gender_color_selected = resources.getColor(R.color.color_FF5252);
        int gender_color_unselected = resources.getColor(R.color.transparent);

        switch (view.getId()) {
            case R.id.dialog_sl_cn_hint:
                dialog_sl_cn_hint.setBackground(drawable);
                dialog_sl_traditional_hint.setBackground(drawable1);

                dialog_sl_cn_hint_text.setTextColor(item_select_color);
                dialog_sl_cn.setTextColor(item_select_color);

                dialog_sl_traditional_hint_text.setTextColor(item_no_select_color);
                dialog_sl_traditional.setTextColor(item_no_select_color);

                // Choosing this container stores code 2, and the labels below are rewritten in the
                // matching script so the dialog previews the chosen language.
                selectedLanguage = 2;
                // update text
                dialog_sl_btn.setText("确定");
                tv_nansheng.setText("男生喜欢看");
                tv_nvsheng.setText("女生喜欢看");
                dialog_select_language_title.setText("请选择语言");
                break;
            case R.id.dialog_sl_traditional_hint:
                dialog_sl_cn_hint.setBackground(drawable1);
                dialog_sl_traditional_hint.setBackground(drawable);

                dialog_sl_cn_hint_text.setTextColor(item_no_select_color);
                dialog_sl_cn.setTextColor(item_no_select_color);

                dialog_sl_traditional_hint_text.setTextColor(item_select_color);
                dialog_sl_traditional.setTextColor(item_select_color);


                // This mirrors the branch above: the containers swap drawables and text colors,
                // and code 1 is stored.
                selectedLanguage = 1;
                // update text
                dialog_sl_btn.setText("確定");
                tv_nansheng.setText("男生喜歡看");
                tv_nvsheng.setText("女生喜歡看");
                dialog_select_language_title.setText("請選擇語言");
                break;
            case R.id.pic_nansheng:
            case R.id.pic_nansheng_check_box:
                pic_nansheng.setBorderColor(gender_color_selected);
                pic_nvsheng.setBorderColor(gender_color_unselected);

                // The picture and its checkbox update the border colors, the checkbox images and
                // selectedGender together, which keeps the two gender options mutually exclusive.
                selectedGender = 2;
                pic_nansheng_check_box.setBackgroundResource(R.mipmap.home_shujia_btn_selected);
                pic_nvsheng_check_box.setBackgroundResource(R.mipmap.home_denglu_btn_uncheck);
                break;
            case R.id.pic_nvsheng:
            case R.id.pic_nvsheng_check_box:
                selectedGender = 1;
                pic_nvsheng.setBorderColor(gender_color_selected);
                pic_nansheng.setBorderColor(gender_color_unselected);

                pic_nansheng_check_box.setBackgroundResource(R.mipmap.home_denglu_btn_uncheck);
                pic_nvsheng_check_box.setBackgroundResource(R.mipmap.home_shujia_btn_selected);
                break;
            case R.id.dialog_sl_btn:
                // Reports the current codes but does not dismiss the dialog.
                listener.onLanguageSelected(selectedLanguage, selectedGender);
                break;
            case R.id.selectlg_close:
                // Dismissal triggers onDismiss, which also reports the codes to the listener.
                dismiss();
                break;

        }
    }

    public void setListener(OnLanguageSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(int language, int gender);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        try {
            // The fragment is removed before it is shown again, so show never adds an already
            // attached instance. An exception from either step is only printed, so the caller is
            // not told when the dialog failed to appear.
            fm.beginTransaction().remove(this).commit();
            super.show(fm, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
