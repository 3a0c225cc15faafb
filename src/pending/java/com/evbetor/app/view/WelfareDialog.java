/*
 * A DialogFragment that shows the cover from a WelfareInfo with clickable areas. showWelfare
 * stores the info and then shows the fragment. onCreateDialog supplies a dialog that closes on an
 * outside touch, onCreateView inflates and binds the layout, onStart sizes the window, and
 * onViewCreated uses the stored info to load the cover and wire its areas. Each instrumented
 * override reports to the analytics auto-track helper after calling super.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbetor.app.ui.authorization.LoginActivity;
import com.evbetor.app.widget.AreaClickView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.bumptech.glide.Glide;

import navigation.LinkOpener;

import model.WelfareInfo;

public class WelfareDialog extends androidx.fragment.app.DialogFragment {

    public WelfareInfo welfareInfo;

    @BindView(2131296928)
    public AreaClickView mWelfareCover;

    @BindView(2131296930)
    public View mWelfareGroup;

    /**
     * welfareInfo must be set before show, because onViewCreated reads it. The tag lets the
     * FragmentManager find this fragment later.
     */
    public void showWelfare(FragmentManager fragmentManager, WelfareInfo welfareInfo) {
        this.welfareInfo = welfareInfo;
        super.show(fragmentManager, "welfare_dialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(requireContext(), 2131886539);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // itself.
        View inflate = layoutInflater.inflate(2131493016, viewGroup, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        int i = requireContext().getResources().getDisplayMetrics().widthPixels;
        // Dialog spans about three quarters of the screen width
        getDialog().getWindow().setLayout((int) ((double) i * 0.752d), -2);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(final View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // welfareInfo is null if the fragment was created without showWelfare, for example when
        // the FragmentManager recreates it, since the field is not saved. In that case the cover
        // gets neither a listener nor an image.
        if (welfareInfo != null) {
            mWelfareCover.setOnAreaClickListener(
                new AreaClickView.AreaClickListener() {
                    @Override
                    public void onCloseClick() {
                        dismiss();
                    }

                    @Override
                    public void onAreaClick() {
                        // When open returns true the dialog closes; otherwise LoginActivity is
                        // started and the dialog stays open behind it.
                        if (new LinkOpener()
                                .open(WelfareDialog.this.requireContext(),
                                    welfareInfo
                                        .link)) {
                            dismiss();
                        } else {
                            startActivity(
                                LoginActivity.createIntent(getContext()));
                        }
                    }

                    @Override
                    public void onOtherClick() {
                    }
                }, this.welfareInfo.areaStart, this.welfareInfo.areaEnd);
            Glide.with(requireContext()).load(this.welfareInfo.cover).into(this.mWelfareCover);
        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
