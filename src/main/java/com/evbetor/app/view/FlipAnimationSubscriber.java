package com.evbetor.app.view;

import com.evbetor.app.common.config.FlipAnimation;

import io.reactivex.functions.Consumer;

/**
 * FlipAnimationDialog's vertical option, fed by the option's click stream: picks the vertical
 * translation, reports its position to the dialog's listener and closes the dialog.
 */
public final class FlipAnimationSubscriber implements Consumer<Object> {
    public final FlipAnimationDialog dialog;

    public FlipAnimationSubscriber(FlipAnimationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Object click) {
        dialog.animation = FlipAnimation.TRANSLATION_VERTICAL;
        dialog.mTranslationVertical.setChecked(true);
        if (dialog.onClickListener != null) {
            dialog.onClickListener.onClick(dialog, FlipAnimation.TRANSLATION_VERTICAL.ordinal());
        }
        dialog.dismiss();
    }
}
