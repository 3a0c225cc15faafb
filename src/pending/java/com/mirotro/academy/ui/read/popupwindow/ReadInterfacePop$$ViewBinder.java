/*
 * Connects the views of the reading-settings panel to the matching fields of a ReadInterfacePop.
 * bind looks up seventeen views by layout id inside source through the ButterKnife Finder, casts
 * each to its field's declared type and assigns it. unbind sets those same seventeen fields back
 * to null. The quoted field name passed with each call is the text the Finder uses in its error
 * message when a lookup or cast fails.
 */
package com.mirotro.academy.ui.read.popupwindow;

import android.view.View;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class ReadInterfacePop$$ViewBinder<T extends ReadInterfacePop> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, because each found view is cast and stored
        // before the next lookup starts.
        View view;
        // findRequiredView throws when the id is missing from source, so a layout without this
        // view fails here rather than leaving a null field. castView then fails the same way when
        // the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.format_menu_group_flip, "field 'mformatMenuGroupFlip'");
        target.mformatMenuGroupFlip = finder.castView(view, R.id.format_menu_group_flip, "field 'mformatMenuGroupFlip'");
        view = finder.findRequiredView(source, R.id.format_menu_group_font, "field 'mformatMenuGroupFont'");
        target.mformatMenuGroupFont = finder.castView(view, R.id.format_menu_group_font, "field 'mformatMenuGroupFont'");
        view = finder.findRequiredView(source, R.id.format_menu_group_layout, "field 'mformatMenuGroupLayout'");
        target.mformatMenuGroupLayout = finder.castView(view, R.id.format_menu_group_layout, "field 'mformatMenuGroupLayout'");
        view = finder.findRequiredView(source, R.id.format_menu_group_theme, "field 'mformatMenuGroupTheme'");
        target.mformatMenuGroupTheme = finder.castView(view, R.id.format_menu_group_theme, "field 'mformatMenuGroupTheme'");
        view = finder.findRequiredView(source, R.id.format_menu_animation_shift, "field 'mformatMenuAnimationShift'");
        target.mformatMenuAnimationShift = finder.castView(view, R.id.format_menu_animation_shift, "field 'mformatMenuAnimationShift'");
        view = finder.findRequiredView(source, R.id.format_menu_simulation_shift, "field 'mformatMenuSimulationShift'");
        target.mformatMenuSimulationShift = finder.castView(view, R.id.format_menu_simulation_shift, "field 'mformatMenuSimulationShift'");
        view = finder.findRequiredView(source, R.id.format_menu_animation_slide_horizontal, "field 'mformatMenuAnimationSlideHorizontal'");
        target.mformatMenuAnimationSlideHorizontal = finder.castView(view, R.id.format_menu_animation_slide_horizontal, "field 'mformatMenuAnimationSlideHorizontal'");
        view = finder.findRequiredView(source, R.id.format_menu_animation_slide_vertical, "field 'mformatMenuAnimationSlideVertical'");
        target.mformatMenuAnimationSlideVertical = finder.castView(view, R.id.format_menu_animation_slide_vertical, "field 'mformatMenuAnimationSlideVertical'");
        view = finder.findRequiredView(source, R.id.format_menu_animation_no, "field 'mFormatMenuAnimationNo'");
        target.mFormatMenuAnimationNo = finder.castView(view, R.id.format_menu_animation_no, "field 'mFormatMenuAnimationNo'");
        view = finder.findRequiredView(source, R.id.format_menu_font_smaller, "field 'mFontSmaller'");
        target.mFontSmaller = finder.castView(view, R.id.format_menu_font_smaller, "field 'mFontSmaller'");
        view = finder.findRequiredView(source, R.id.format_menu_font_larger, "field 'mFontLarger'");
        target.mFontLarger = finder.castView(view, R.id.format_menu_font_larger, "field 'mFontLarger'");
        view = finder.findRequiredView(source, R.id.format_menu_line_spacing_smaller, "field 'mLineSpacingSmaller'");
        target.mLineSpacingSmaller = finder.castView(view, R.id.format_menu_line_spacing_smaller, "field 'mLineSpacingSmaller'");
        view = finder.findRequiredView(source, R.id.format_menu_line_spacing_normal, "field 'mLineSpacingNormal'");
        target.mLineSpacingNormal = finder.castView(view, R.id.format_menu_line_spacing_normal, "field 'mLineSpacingNormal'");
        view = finder.findRequiredView(source, R.id.format_menu_line_spacing_large, "field 'mLineSpacingLarge'");
        target.mLineSpacingLarge = finder.castView(view, R.id.format_menu_line_spacing_large, "field 'mLineSpacingLarge'");
        view = finder.findRequiredView(source, R.id.format_menu_animation_group, "field 'mAnimationGroup'");
        target.mAnimationGroup = finder.castView(view, R.id.format_menu_animation_group, "field 'mAnimationGroup'");
        view = finder.findRequiredView(source, R.id.format_menu_theme_group, "field 'mThemeGroup'");
        target.mThemeGroup = finder.castView(view, R.id.format_menu_theme_group, "field 'mThemeGroup'");
        // The view stored in mFormat must be checkable for the cast to succeed, because the panel
        // reads and sets its checked state.
        view = finder.findRequiredView(source, R.id.format_menu_font_SOrT, "field 'mFormat'");
        target.mFormat = finder.castView(view, R.id.format_menu_font_SOrT, "field 'mFormat'");
    }

    @Override
    public void unbind(T target) {
        target.mformatMenuGroupFlip = null;
        target.mformatMenuGroupFont = null;
        target.mformatMenuGroupLayout = null;
        target.mformatMenuGroupTheme = null;
        target.mformatMenuAnimationShift = null;
        target.mformatMenuSimulationShift = null;
        target.mformatMenuAnimationSlideHorizontal = null;
        target.mformatMenuAnimationSlideVertical = null;
        target.mFormatMenuAnimationNo = null;
        target.mFontSmaller = null;
        target.mFontLarger = null;
        target.mLineSpacingSmaller = null;
        target.mLineSpacingNormal = null;
        target.mLineSpacingLarge = null;
        target.mAnimationGroup = null;
        target.mThemeGroup = null;
        target.mFormat = null;
    }
}
