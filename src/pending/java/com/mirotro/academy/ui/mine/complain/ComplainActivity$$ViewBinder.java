/*
 * Connects ComplainActivity's fields to its layout: the reason radio group, its eight reason
 * buttons, the commit view, the toolbar and its title. bind resolves each id in the given source
 * and casts the view to the field's declared type. unbind sets all twelve fields back to null.
 */
package com.mirotro.academy.ui.mine.complain;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;
import com.mirotro.academy.widget.MyRadioButton;

public class ComplainActivity$$ViewBinder<T extends ComplainActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the id is absent from the layout.
        // castView then converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.rg_complain, "field 'rg_complain'");
        target.rg_complain = finder.castView(view, R.id.rg_complain, "field 'rg_complain'");
        // The eight reason buttons are bound in the same order as they are declared in the
        // activity, from complain_cheat to complain_other.
        view = finder.findRequiredView(source, R.id.complain_cheat, "field 'complain_cheat'");
        target.complain_cheat = finder.castView(view, R.id.complain_cheat, "field 'complain_cheat'");
        view = finder.findRequiredView(source, R.id.complain_pornography, "field 'complain_pornography'");
        target.complain_pornography = finder.castView(view, R.id.complain_pornography, "field 'complain_pornography'");
        view = finder.findRequiredView(source, R.id.complain_wrongly_characters, "field 'complain_wrongly_characters'");
        target.complain_wrongly_characters = finder.castView(view, R.id.complain_wrongly_characters, "field 'complain_wrongly_characters'");
        view = finder.findRequiredView(source, R.id.complain_induced_behavior, "field 'complain_induced_behavior'");
        target.complain_induced_behavior = finder.castView(view, R.id.complain_induced_behavior, "field 'complain_induced_behavior'");
        view = finder.findRequiredView(source, R.id.complain_illegality, "field 'complain_illegality'");
        target.complain_illegality = finder.castView(view, R.id.complain_illegality, "field 'complain_illegality'");
        view = finder.findRequiredView(source, R.id.complain_harass, "field 'complain_harass'");
        target.complain_harass = finder.castView(view, R.id.complain_harass, "field 'complain_harass'");
        view = finder.findRequiredView(source, R.id.complain_unauthorized, "field 'complain_unauthorized'");
        target.complain_unauthorized = finder.castView(view, R.id.complain_unauthorized, "field 'complain_unauthorized'");
        view = finder.findRequiredView(source, R.id.complain_other, "field 'complain_other'");
        target.complain_other = finder.castView(view, R.id.complain_other, "field 'complain_other'");
        // Here the ids and field names differ: tv_commit fills tvCommit and, below, toolbar_title
        // fills mToolbarTitle. The quoted strings name the field, not the id.
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
        target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    }


    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared, so no view stays referenced through the activity
        // after unbinding. A field added to bind needs a matching line here.
        target.rg_complain = null;
        target.complain_cheat = null;
        target.complain_pornography = null;
        target.complain_wrongly_characters = null;
        target.complain_induced_behavior = null;
        target.complain_illegality = null;
        target.complain_harass = null;
        target.complain_unauthorized = null;
        target.complain_other = null;
        target.tvCommit = null;
        target.toolbar = null;
        target.mToolbarTitle = null;
    }
}
