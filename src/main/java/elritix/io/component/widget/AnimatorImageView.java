/*
 * Image view that runs its AnimationDrawable only while it is attached and visible. Attaching
 * starts the animation if the view is visible, detaching stops it, and every setVisibility call
 * starts or stops it. controlAnimation always stops the drawable before it starts it again.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AnimatorImageView extends AppCompatImageView {
    public AnimatorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void controlAnimation(boolean start) {
        try {
            // A drawable of any other type throws ClassCastException, which the empty catch
            // swallows, so plain images are left alone.
            AnimationDrawable drawable = (AnimationDrawable) getDrawable();
            if (drawable == null) {
                return;
            }
            // Stopping first means start() begins a fresh run instead of being ignored while the
            // animation is already running.
            drawable.stop();
            if (start) {
                drawable.start();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            controlAnimation(true);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controlAnimation(false);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            controlAnimation(true);
        } else {
            controlAnimation(false);
        }
    }
}
