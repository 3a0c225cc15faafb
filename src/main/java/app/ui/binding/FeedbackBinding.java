/*
 * Holds typed references to the feedback screen's views. bind looks up each required child of the
 * given root by resource id, in a fixed order. It either builds this holder of final view
 * references or throws, naming the first id it could not find. getRoot returns the
 * CoordinatorLayout root so the layout can be attached.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.AppGlobals;
import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.mirotro.academy.R;

public final class FeedbackBinding implements viewbinding.ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final TextView feedbackSubmit;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final RecyclerView userFeedList;

    @NonNull
    public final ScrollChildSwipeRefreshLayout userFeedRefresh;

    @NonNull
    public final NewStatusLayout userFeedStatus;

    /**
     * Arguments come in a different order from the fields, and bind passes them positionally in
     * this order. Both TextView parameters share a type, so swapping them would still compile.
     */
    public FeedbackBinding(@NonNull TextView feedbackSubmit, @NonNull TextView toolbarTitle,
            @NonNull Toolbar toolbar, @NonNull CoordinatorLayout root,
            @NonNull RecyclerView userFeedList,
            @NonNull NewStatusLayout userFeedStatus,
            @NonNull ScrollChildSwipeRefreshLayout userFeedRefresh) {
        this.root = root;
        this.feedbackSubmit = feedbackSubmit;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.userFeedList = userFeedList;
        this.userFeedRefresh = userFeedRefresh;
        this.userFeedStatus = userFeedStatus;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FeedbackBinding bind(@NonNull View view) {
        // id is set just before each lookup, so when a lookup fails it still holds that view's
        // resource id, and the failure path below reads it to name the missing view. Example: if
        // the submit text and toolbar are found but the title is not, id is R.id.toolbar_title
        // when control falls out of the nesting.
        int id;
        id = R.id.feed_back_submit;
        TextView feedbackSubmit = AppGlobals.findChildViewById(R.id.feed_back_submit, view);
        if (feedbackSubmit != null) {
            id = R.id.toolbar;
            Toolbar toolbar = AppGlobals.findChildViewById(R.id.toolbar, view);
            if (toolbar != null) {
                id = R.id.toolbar_title;
                TextView toolbarTitle = AppGlobals.findChildViewById(R.id.toolbar_title, view);
                if (toolbarTitle != null) {
                    // This id comes from another package's R class, but the view must still be
                    // present for bind to succeed.
                    id = com.appsflyer.R.id.topPanel;
                    AppBarLayout topPanel = AppGlobals.findChildViewById(com.appsflyer.R.id.topPanel, view);
                    if (topPanel != null) {
                        id = R.id.user_feed_list;
                        RecyclerView userFeedList = AppGlobals.findChildViewById(R.id.user_feed_list, view);
                        if (userFeedList != null) {
                            id = R.id.user_feed_refresh;
                            ScrollChildSwipeRefreshLayout userFeedRefresh = AppGlobals.findChildViewById(R.id.user_feed_refresh, view);
                            if (userFeedRefresh != null) {
                                id = R.id.user_feed_status;
                                NewStatusLayout userFeedStatus = AppGlobals.findChildViewById(R.id.user_feed_status, view);
                                if (userFeedStatus != null) {
                                    // Reached only when every lookup succeeded. The root cast
                                    // means a root of another type throws ClassCastException
                                    // instead of the missing-view error.
                                    return new FeedbackBinding(feedbackSubmit, toolbarTitle, toolbar,
                                            (CoordinatorLayout) view, userFeedList, userFeedStatus,
                                            userFeedRefresh);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId1 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
