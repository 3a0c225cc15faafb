/*
 * Shows a PopupAct in a dialog fragment. showWelfare stores the act and then shows the fragment.
 * onCreateView inflates the layout and finds the cover view. onViewCreated registers the act's
 * cancel and confirm rectangles with a CallbackDelegate and loads the act's image into the cover
 * through Glide. onStart sizes the window, and the other overrides forward lifecycle changes to
 * the Sensors fragment tracker.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.evbetor.app.widget.AreaClickView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mirotro.academy.R;

import app.model.PopupAct;

import app.callback.CallbackDelegate;

public class WelfareDialogFragment extends DialogFragment {
    public PopupAct welfare;
    public AreaClickView coverView;

    /**
     * welfare must be set before the view is created, because onViewCreated reads it. Showing
     * through the plain show() leaves it null, so the cover gets neither an image nor click areas.
     */
    public final void showWelfare(FragmentManager fragmentManager, PopupAct welfare) {
        this.welfare = welfare;
        super.show(fragmentManager, "welfare_dialog");
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
        // Touching outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater,
                                   ViewGroup viewGroup, Bundle bundle) {
        // With attachToRoot false, the container only supplies layout parameters, and the fragment
        // attaches the view itself.
        View view = layoutInflater.inflate(R.layout.dialog_main_welfare, viewGroup, false);
        coverView = view.findViewById(R.id.dialog_welfare_cover);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public final void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public final void onStart() {
        super.onStart();

        Resources resources = requireContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        // Width is 75.2% of the display width, truncated, so 1080 px gives 812 px; height -2 is
        // WRAP_CONTENT. The window exists here because onCreateDialog has already built the
        // dialog.
        getDialog().getWindow().setLayout((int) (metrics.widthPixels * 0.752), -2);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Without an act, no click areas or image are set, but tracking below still runs.
        if (welfare != null) {
            // The cancel rectangle is passed before the confirm rectangle, and both route to the
            // same CallbackDelegate built with this fragment and 4.
            coverView.setClickAreas(
                    new CallbackDelegate(this, 4),
                    welfare.getCancelRectF(),
                    welfare.getConfirmRectF()
            );

            Glide.with(requireContext())
                    .load(welfare.getImage())
                    .into(coverView);
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
