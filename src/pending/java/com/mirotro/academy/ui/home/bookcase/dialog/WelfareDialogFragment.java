/*
 * Shows a welfare offer from a UserNotificationTask as a dialog with a cover image, a title, a
 * description and a button. showWelfare stores the task before showing, and onViewCreated then
 * fills the bound views from it. A task whose URL is not empty opens that URL in WebActivity when
 * the button is tapped. Dismissing the dialog, by the button or through dismiss, also unbinds the
 * ButterKnife views.
 */
package com.mirotro.academy.ui.home.bookcase.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatImageView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.network.core.log.Logger;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.UserNotificationTask;
import com.mirotro.academy.ui.web.WebActivity;
import com.mirotro.academy.widget.BaseDialogFragment;

/**
 * 领取福利
 */
@SuppressLint("ValidFragment")
public class WelfareDialogFragment extends BaseDialogFragment {

    @Bind(R.id.dialog_welfare_cover)
    AppCompatImageView mWelfareCover;
    @Bind(R.id.dialog_welfare_title)
    TextView mWelfareTitle;
    @Bind(R.id.dialog_welfare_desc)
    TextView mWelfareDesc;
    @Bind(R.id.dialog_welfare_button)
    TextView mWelfareButton;

    /**
     * This field is set only by showWelfare, so a dialog shown any other way keeps it null and
     * renders empty views with no button action.
     */
    private UserNotificationTask task;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading);
        // A touch outside the dialog closes it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_welfare, container, false);
        // Binding has to happen before onViewCreated, because that method reads the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (task != null) {
            ImageLoader.with(requireContext()).load(task.getImage()).into(mWelfareCover);

            // An empty title or description hides its view entirely instead of leaving a blank
            // line.
            if (task.getTitle().isEmpty()) {
                mWelfareTitle.setVisibility(View.GONE);
            } else {
                mWelfareTitle.setText(task.getTitle());
                mWelfareTitle.setVisibility(View.VISIBLE);
            }

            if (task.getDesc().isEmpty()) {
                mWelfareDesc.setVisibility(View.GONE);
            } else {
                mWelfareDesc.setText(task.getDesc());
                mWelfareDesc.setVisibility(View.VISIBLE);
            }

            // The button listener is only attached when a task is present.
            mWelfareButton.setOnClickListener(view1 -> onWelfareClick(view1));
        }
    }

    private void onWelfareClick(View view) {
        // An empty URL skips navigation, but the dialog is still dismissed.
        if (!task.getUrl().isEmpty()) {
            Logger.log("TAG", "网络返回URL路径信息" + task.getUrl());
            WebActivity.start(getContext(), task.getUrl());
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            if (dialog.getWindow() != null) {
                // In onStart the window is stretched to the full screen width and sized in height
                // to its content, because this is the point where the dialog's window exists.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * 显示福利
     *
     * @param fragmentActivity FragmentManager
     * @param task             任务信息
     */
    public void showWelfare(FragmentManager fragmentActivity, UserNotificationTask task) {
        this.task = task;
        // The fixed tag "welfare_dialog" is the name this fragment is registered under in the
        // FragmentManager.
        super.show(fragmentActivity, "welfare_dialog");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinding runs after super.dismiss, which sets the view fields back to null through the
        // generated binder.
        ButterKnife.unbind(this);
    }
}
