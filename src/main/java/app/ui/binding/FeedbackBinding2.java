/*
 * Binds the views of a layout rooted at a CoordinatorLayout. It holds a text input with a count
 * label, a submit text view, an image RecyclerView with its count, a toolbar with a title, and a
 * GridFlowLayout inside a LinearLayoutCompat. bind resolves ten ids in a fixed order and returns a
 * binding holding them in final fields. If any id is missing, it throws a NullPointerException
 * naming the first one. b() returns the root handed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;
import elritix.io.component.widget.GridFlowLayout;

public final class FeedbackBinding2 implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final TextView editCount;
    @NonNull
    public final AppCompatEditText editInput;
    @NonNull
    public final TextView submitButton;
    @NonNull
    public final RecyclerView imageGrid;
    @NonNull
    public final TextView imageGridCount;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * typeGrid comes from a separate widget package; bind casts the view under type_grid_group to
     * GridFlowLayout, so a view of another class there throws ClassCastException.
     */
    @NonNull
    public final GridFlowLayout typeGrid;
    @NonNull
    public final LinearLayoutCompat typeGroup;
    @NonNull
    public final TextView typeTitle;

    /**
     * Stores each reference as given, with no checks; bind has already confirmed that none is
     * null.
     */
    public FeedbackBinding2(@NonNull CoordinatorLayout rootView, @NonNull TextView editCount,
            @NonNull AppCompatEditText editInput, @NonNull TextView submitButton,
            @NonNull RecyclerView imageGrid, @NonNull TextView imageGridCount,
            @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
            @NonNull GridFlowLayout typeGrid, @NonNull LinearLayoutCompat typeGroup,
            @NonNull TextView typeTitle) {
        this.rootView = rootView;
        this.editCount = editCount;
        this.editInput = editInput;
        this.submitButton = submitButton;
        this.imageGrid = imageGrid;
        this.imageGridCount = imageGridCount;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.typeGrid = typeGrid;
        this.typeGroup = typeGroup;
        this.typeTitle = typeTitle;
    }

    @Override
    @NonNull
    public final View b() {

        return rootView;
    }

    /**
     * Each step assigns id first and then casts and null-checks the c_2.f result, so at a break id
     * names exactly the check that failed.
     */
    @NonNull
    public static FeedbackBinding2 bind(@NonNull View rootView) {
        int id;
        // Any break out of this labeled block skips the return and reaches the throw. Example: if
        // feed_back_edit_count and feed_back_edit_input resolve but feed_back_submit does not, id
        // is R.id.feed_back_submit and only that name appears in the message.
        missingId: {
        id = R.id.feed_back_edit_count;
        TextView editCount = (TextView) c_2.f(id, rootView);
        if (editCount == null) {
            break missingId;
        }

        id = R.id.feed_back_edit_input;
        AppCompatEditText editInput = (AppCompatEditText) c_2.f(id, rootView);
        if (editInput == null) {
            break missingId;
        }

        id = R.id.feed_back_submit;
        TextView submitButton = (TextView) c_2.f(id, rootView);
        if (submitButton == null) {
            break missingId;
        }

        id = R.id.img_grid;
        RecyclerView imageGrid = (RecyclerView) c_2.f(id, rootView);
        if (imageGrid == null) {
            break missingId;
        }

        id = R.id.img_grid_count;
        TextView imageGridCount = (TextView) c_2.f(id, rootView);
        if (imageGridCount == null) {
            break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) c_2.f(id, rootView);
        if (toolbar == null) {
            break missingId;
        }

        id = R.id.toolbar_title;
        TextView toolbarTitle = (TextView) c_2.f(id, rootView);
        if (toolbarTitle == null) {
            break missingId;
        }

        id = R.id.type_grid_group;
        GridFlowLayout typeGrid = (GridFlowLayout) c_2.f(id, rootView);
        if (typeGrid == null) {
            break missingId;
        }

        id = R.id.type_group;
        LinearLayoutCompat typeGroup = (LinearLayoutCompat) c_2.f(id, rootView);
        if (typeGroup == null) {
            break missingId;
        }

        id = R.id.type_title;
        TextView typeTitle = (TextView) c_2.f(id, rootView);
        if (typeTitle == null) {
            break missingId;
        }

        // rootView is cast to CoordinatorLayout only after all ten lookups succeed, so a wrong
        // root type fails here with ClassCastException.
        return new FeedbackBinding2((CoordinatorLayout) rootView, editCount, editInput, submitButton,
                imageGrid, imageGridCount, toolbar, toolbarTitle, typeGrid, typeGroup, typeTitle);
        }
        // The numeric id is converted to its resource name through the root's own Resources, so
        // the message shows the entry name rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported, because the block is left at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
