/*
 * Holds the feedback screen's views, all found by id under one root view. bind looks the views up
 * in a fixed order, and the first one not found ends the search with a NullPointerException naming
 * that id's resource. A layout lacking any of the ten views therefore fails when bound, not later
 * when a field is used. The constructor only stores references, and b hands back the root for the
 * ViewBinding contract.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import a2.ViewBinding;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import elritix.io.component.widget.GridFlowLayout;

/**
 * Binds cqsc_feed_back_frag: the feedback text and its counter, the type chooser, the picked
 * images and the submit button.
 */
public final class FeedbackBinding implements ViewBinding {
  /**
   * The view given to bind; every other field lies under it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatEditText feedBackEditInput;

  @NonNull
  public final TextView editCount;

  @NonNull
  public final TextView typeTitle;

  /**
   * Kept as a plain View with no cast, so a view of any type with this id is accepted.
   */
  @NonNull
  public final View typeGroup;

  @NonNull
  public final GridFlowLayout typeGrid;

  @NonNull
  public final RecyclerView imageGrid;

  @NonNull
  public final TextView imageGridCount;

  @NonNull
  public final TextView submitButton;

  /**
   * Assigns only; nothing here checks the views, so callers other than bind must pass real ones.
   */
  public FeedbackBinding(@NonNull View rootView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull AppCompatEditText feedBackEditInput,
      @NonNull TextView editCount, @NonNull TextView typeTitle, @NonNull View typeGroup,
      @NonNull GridFlowLayout typeGrid, @NonNull RecyclerView imageGrid,
      @NonNull TextView imageGridCount, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.feedBackEditInput = feedBackEditInput;
    this.editCount = editCount;
    this.typeTitle = typeTitle;
    this.typeGroup = typeGroup;
    this.typeGrid = typeGrid;
    this.imageGrid = imageGrid;
    this.imageGridCount = imageGridCount;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    // Every break jumps past this block to the error path; leaving the block normally never
    // happens because it ends in a return.
    missingId: {
      id = R.id.toolbar;
      // The cast comes before the null check, so a view of another type under this id throws
      // ClassCastException, not the missing-view error.
      Toolbar toolbar = (Toolbar) c_2.f(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) c_2.f(id, rootView);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_input;
      AppCompatEditText feedBackEditInput = (AppCompatEditText) c_2.f(id, rootView);
      if (feedBackEditInput == null) {
        break missingId;
      }

      id = R.id.edit_count;
      TextView editCount = (TextView) c_2.f(id, rootView);
      if (editCount == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = (TextView) c_2.f(id, rootView);
      if (typeTitle == null) {
        break missingId;
      }

      id = R.id.type_group;
      View typeGroup = c_2.f(id, rootView);
      if (typeGroup == null) {
        break missingId;
      }

      id = R.id.type_grid;
      GridFlowLayout typeGrid = (GridFlowLayout) c_2.f(id, rootView);
      if (typeGrid == null) {
        break missingId;
      }

      id = R.id.image_grid;
      RecyclerView imageGrid = (RecyclerView) c_2.f(id, rootView);
      if (imageGrid == null) {
        break missingId;
      }

      id = R.id.image_grid_count;
      TextView imageGridCount = (TextView) c_2.f(id, rootView);
      if (imageGridCount == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = (TextView) c_2.f(id, rootView);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new FeedbackBinding(rootView, toolbar, toolbarTitle, feedBackEditInput, editCount,
          typeTitle, typeGroup, typeGrid, imageGrid, imageGridCount, submitButton);
    }
    // If type_grid were absent, id still equals R.id.type_grid here, so the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
