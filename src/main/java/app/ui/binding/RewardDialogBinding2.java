/*
 * Binds a reward dialog rooted in a ConstraintLayout that holds a coin text, an image and a
 * rewardOk text. bind checks the three ids in that order, requires all of them to be non-null, and
 * keeps the two text views. The image has to exist but gets no field. A null result produces a
 * NullPointerException naming the id that failed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class RewardDialogBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView rewardCoin;
    public final AppCompatTextView rewardOk;

    public RewardDialogBinding2(ConstraintLayout root, AppCompatTextView rewardCoin,
            AppCompatTextView rewardOk) {
        this.root = root;
        this.rewardCoin = rewardCoin;
        this.rewardOk = rewardOk;
    }

    @Override
    public final View b() {
        return root;
    }

    // Looks up each required child view; throws with the resource name of the first one missing.
    @NonNull
    public static RewardDialogBinding2 bind(@NonNull View rootView) {
        // Holding the current id lets one throw site report any of the three failures. For
        // example, a missing image leaves id at R.id.reward_img, and the rewardOk lookup is
        // skipped.
        int id;
        id = R.id.reward_coin;
        AppCompatTextView rewardCoin = (AppCompatTextView) c_2.f(R.id.reward_coin, rootView);
        if (rewardCoin != null) {
            id = R.id.reward_img;
            AppCompatImageView rewardImg = (AppCompatImageView) c_2.f(R.id.reward_img, rootView);
            if (rewardImg != null) {
                id = R.id.reward_ok;
                AppCompatTextView rewardOk = (AppCompatTextView) c_2.f(R.id.reward_ok, rootView);
                if (rewardOk != null) {
                    // The root is cast without a check, so a root that is not a ConstraintLayout
                    // throws a ClassCastException even after all three views were found.
                    return new RewardDialogBinding2((ConstraintLayout) rootView, rewardCoin,
                            rewardOk);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
