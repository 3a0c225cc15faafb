/*
 * Runs when an animation on a PageControllerView2 ends. Variant 0 sets the top panel, bottom bar
 * and page indicator to GONE, while any other variant sets the form menu to GONE. In both cases
 * the whole controller view is also set to GONE when getFlag() returns 0, and in the second case
 * the system UI is then hidden from the root view as well.
 */
package group.deny.app.reader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class PageControllerAnimListener extends AnimatorListenerAdapter {

    /**
     * 0 picks the panel branch; every other value picks the form-menu branch.
     */
    public final int variant;
    public final PageControllerView2 controllerView;

    public PageControllerAnimListener(PageControllerView2 controllerView, int variant) {
        this.variant = variant;
        this.controllerView = controllerView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (variant) {
            case 0: {
                controllerView.topPanel.setVisibility(View.GONE);
                controllerView.bottomBar.setVisibility(View.GONE);
                controllerView.pageIndicator.setVisibility(View.GONE);
                if (controllerView.getFlag() == 0) {
                    controllerView.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                super.onAnimationEnd(animation);
                controllerView.formMenu.setVisibility(View.GONE);
                boolean is_hide = controllerView.getFlag() == 0;
                if (is_hide) {
                    controllerView.setVisibility(View.GONE);
                    com.evbetor.app.util.AppUtils.hideSystemUi(controllerView.getRootView());
                }
                return;
            }
        }
    }
}
