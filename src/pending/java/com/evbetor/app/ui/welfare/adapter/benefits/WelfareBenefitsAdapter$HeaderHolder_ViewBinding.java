/*
 * Resolves the benefits list header's views by id under a given root view and writes the
 * RecyclerView into the holder's field, with nothing to undo on unbind.
 */
package com.evbetor.app.ui.welfare.adapter.benefits;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mirotro.academy.R;

import v1.b.ViewLookups;

/**
 * ButterKnife.bind in HeaderHolder resolves to this class. Only welfareBenefitsList is assigned to
 * the holder.
 */
public class WelfareBenefitsAdapter$HeaderHolder_ViewBinding implements Unbinder {

    /**
     * The lookups start from source rather than an activity window, so the ids are sought in the
     * view tree under it.
     */
    @UiThread
    public WelfareBenefitsAdapter$HeaderHolder_ViewBinding(WelfareBenefitsAdapter.HeaderHolder target, View source) {
        target.welfareBenefitsList = ViewLookups.d(source, R.id.welfare_benefits_list, "field 'welfareBenefitsList'", RecyclerView.class);
        TextView title = ViewLookups.d(source, R.id.welfare_benefits_list_title, "field 'title'", TextView.class);
    }

    /**
     * The body is empty, so the holder keeps its list reference after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
