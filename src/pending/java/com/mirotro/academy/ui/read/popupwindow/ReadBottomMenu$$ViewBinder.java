/*
 * Connects eleven view fields of a ReadBottomMenu to views in its inflated menu layout and clears
 * them again. bind looks up each id in the source view, casts the result to the field's declared
 * type and stores it on the menu; unbind nulls all of those fields. ReadBottomMenu passes its
 * inflated child view as the source, so every id must sit inside that child, and the menu's
 * listener wiring reads these fields afterwards.
 */
package com.mirotro.academy.ui.read.popupwindow;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class ReadBottomMenu$$ViewBinder<T extends ReadBottomMenu> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required: a missing id stops binding with an error naming the field, rather
     * than leaving it null, and castView reports a view of the wrong class. The lookups are
     * independent of each other, so their order does not matter.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.fabNightTheme = (FloatingActionButton) finder.castView((View) finder.findRequiredView(source, R.id.fabNightTheme, "field 'fabNightTheme'"), R.id.fabNightTheme, "field 'fabNightTheme'");
        target.tvPre = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pre, "field 'tvPre'"), R.id.tv_pre, "field 'tvPre'");
        target.hpbReadProgress = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.hpb_read_progress, "field 'hpbReadProgress'"), R.id.hpb_read_progress, "field 'hpbReadProgress'");
        target.tvNext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'"), R.id.tv_next, "field 'tvNext'");
        target.llCatalog = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_catalog, "field 'llCatalog'"), R.id.ll_catalog, "field 'llCatalog'");
        target.llAdjust = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_adjust, "field 'llAdjust'"), R.id.ll_adjust, "field 'llAdjust'");
        target.llFont = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_font, "field 'llFont'"), R.id.ll_font, "field 'llFont'");
        target.llFloatingButton = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_floating_button, "field 'llFloatingButton'"), R.id.ll_floating_button, "field 'llFloatingButton'");
        target.tvChaptList = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chapt_list, "field 'tvChaptList'"), R.id.tv_chapt_list, "field 'tvChaptList'");
        target.tvAjust = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ajust, "field 'tvAjust'"), R.id.tv_ajust, "field 'tvAjust'");
        target.tvSett = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sett, "field 'tvSett'"), R.id.tv_sett, "field 'tvSett'");
    }

    /**
     * Clears the same eleven fields; any menu method that touches one of these views after this
     * call would find null.
     */
    @Override
    public void unbind(T target) {
        target.fabNightTheme = null;
        target.tvPre = null;
        target.hpbReadProgress = null;
        target.tvNext = null;
        target.llCatalog = null;
        target.llAdjust = null;
        target.llFont = null;
        target.llFloatingButton = null;
        target.tvChaptList = null;
        target.tvAjust = null;
        target.tvSett = null;
    }
}
