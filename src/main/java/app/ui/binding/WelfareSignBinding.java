/*
 * Checks nine views under a ConstraintLayout root and keeps five of them: two TextViews, a
 * CustomDrawableTextView, a LinearLayout and a RecyclerView. bind walks the IDs in a fixed order
 * and constructs an instance only when every lookup is non-null; otherwise it throws a
 * NullPointerException naming the first ID that came back null. The constructor stores its
 * arguments unchanged, and b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mirotro.academy.R;
import com.torletor.app.ui.widget.CustomDrawableTextView;

import a2.ViewBinding;

/**
 * All six fields are public final and set once, so the instance is a fixed set of view references.
 */
public final class WelfareSignBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView missionCheckinDays;

  @NonNull
  public final TextView missionsCheckinDesc;

  /**
   * Typed as CustomDrawableTextView from com.torletor.app.ui.widget; the view under sign_state
   * must be that class or a subclass, or its cast in bind throws ClassCastException.
   */
  @NonNull
  public final CustomDrawableTextView signState;

  @NonNull
  public final LinearLayout viewSignState;

  /**
   * The list view; bind checks only that it exists and is a RecyclerView, and nothing here
   * attaches an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView welfareSignList;

  public WelfareSignBinding(@NonNull ConstraintLayout rootView, @NonNull TextView missionCheckinDays,
      @NonNull TextView missionsCheckinDesc, @NonNull CustomDrawableTextView signState,
      @NonNull LinearLayout viewSignState, @NonNull RecyclerView welfareSignList) {
    this.rootView = rootView;
    this.missionCheckinDays = missionCheckinDays;
    this.missionsCheckinDesc = missionsCheckinDesc;
    this.signState = signState;
    this.viewSignState = viewSignState;
    this.welfareSignList = welfareSignList;
  }

  /**
   * Returns the root stored at construction.
   */
  @Override
  public final View b() {
    return rootView;
  }

  /**
   * Requires nine views in this order: mission_checkin_days, missions_checkin_desc, sign_state,
   * view_sign_state, welfare_sign_list, then welfare_view_top, welfare_view_top_one,
   * welfare_view_top_three and welfare_view_top_two. The last four are ConstraintLayouts that are
   * checked but not kept.
   */
  @NonNull
  public static WelfareSignBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so a failed check leaves it naming the missing view.
    int id;
    // A labeled block used as a jump target: any null result skips the remaining nesting and
    // reaches the break, while success returns from the innermost branch.
    missingId: {
      id = R.id.mission_checkin_days;
      TextView missionCheckinDays = (TextView) com.bumptech.glide.c_2.f(R.id.mission_checkin_days, rootView);
      if (missionCheckinDays != null) {
        id = R.id.missions_checkin_desc;
        TextView missionsCheckinDesc = (TextView) com.bumptech.glide.c_2.f(R.id.missions_checkin_desc, rootView);
        if (missionsCheckinDesc != null) {
          id = R.id.sign_state;
          CustomDrawableTextView signState = (CustomDrawableTextView) com.bumptech.glide.c_2.f(R.id.sign_state, rootView);
          if (signState != null) {
            id = R.id.view_sign_state;
            LinearLayout viewSignState = (LinearLayout) com.bumptech.glide.c_2.f(R.id.view_sign_state, rootView);
            if (viewSignState != null) {
              id = R.id.welfare_sign_list;
              RecyclerView welfareSignList = (RecyclerView) com.bumptech.glide.c_2.f(R.id.welfare_sign_list, rootView);
              if (welfareSignList != null) {
                // Example: if only welfare_view_top_one is absent, the first six lookups pass and
                // id becomes R.id.welfare_view_top_one. The null result skips the rest, and the
                // message names that ID, even though no field refers to it.
                id = R.id.welfare_view_top;
                ConstraintLayout welfareViewTop = (ConstraintLayout) com.bumptech.glide.c_2.f(R.id.welfare_view_top, rootView);
                if (welfareViewTop != null) {
                  id = R.id.welfare_view_top_one;
                  ConstraintLayout welfareViewTopOne = (ConstraintLayout) com.bumptech.glide.c_2.f(R.id.welfare_view_top_one, rootView);
                  if (welfareViewTopOne != null) {
                    id = R.id.welfare_view_top_three;
                    ConstraintLayout welfareViewTopThree = (ConstraintLayout) com.bumptech.glide.c_2.f(R.id.welfare_view_top_three, rootView);
                    if (welfareViewTopThree != null) {
                      id = R.id.welfare_view_top_two;
                      ConstraintLayout welfareViewTopTwo = (ConstraintLayout) com.bumptech.glide.c_2.f(R.id.welfare_view_top_two, rootView);
                      if (welfareViewTopTwo != null) {
                        // The root is cast to ConstraintLayout only after all nine child lookups
                        // succeed.
                        return new WelfareSignBinding((ConstraintLayout) rootView, missionCheckinDays,
                            missionsCheckinDesc, signState, viewSignState, welfareSignList);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Runs only when some lookup returned null, since success returns above.
      break missingId;
    }
    // Resolves the failing numeric ID to its resource name; an ID unknown to these resources
    // throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with a NullPointerException carrying that name; no partially filled binding
    // escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
