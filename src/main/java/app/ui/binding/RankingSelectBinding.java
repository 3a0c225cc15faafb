/*
 * Binds a ConstraintLayout ranking selector to a title, a linear layout, selection text and an
 * icon. bind resolves four ids in order and keeps each view. It either returns a filled binding or
 * throws naming the first id with a null lookup. b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class RankingSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rankingRightLl;

  @NonNull
  public final TextView rankingRightSelect;

  @NonNull
  public final AppCompatImageView rankingRightSelectIc;

  @NonNull
  public final TextView rankingSelectTitle;

  public RankingSelectBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout rankingRightLl,
      @NonNull TextView rankingRightSelect, @NonNull AppCompatImageView rankingRightSelectIc,
      @NonNull TextView rankingSelectTitle) {
    this.rootView = rootView;
    this.rankingRightLl = rankingRightLl;
    this.rankingRightSelect = rankingRightSelect;
    this.rankingRightSelectIc = rankingRightSelectIc;
    this.rankingSelectTitle = rankingSelectTitle;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static RankingSelectBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup makes the later exception name exactly the view that stopped
    // binding. The views after it are never looked up.
    missingId: {
      id = R.id.ranking_right_ll;
      LinearLayout rankingRightLl = (LinearLayout) c_2.f(R.id.ranking_right_ll, rootView);
      if (rankingRightLl == null) {
        break missingId;
      }

      id = R.id.ranking_right_select;
      TextView rankingRightSelect = (TextView) c_2.f(R.id.ranking_right_select, rootView);
      if (rankingRightSelect == null) {
        break missingId;
      }

      id = R.id.ranking_right_select_ic;
      // The icon must be an AppCompatImageView; a plain ImageView under this id fails the cast.
      AppCompatImageView rankingRightSelectIc = (AppCompatImageView) c_2.f(R.id.ranking_right_select_ic, rootView);
      if (rankingRightSelectIc == null) {
        break missingId;
      }

      id = R.id.ranking_select_title;
      TextView rankingSelectTitle = (TextView) c_2.f(R.id.ranking_select_title, rootView);
      if (rankingSelectTitle == null) {
        break missingId;
      }

      return new RankingSelectBinding((ConstraintLayout) rootView, rankingRightLl, rankingRightSelect,
          rankingRightSelectIc, rankingSelectTitle);
    }
    // This is reached only after a break, so id always holds one of the four ids above.
    // getResourceName converts it into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
