/*
 * Binds the views of a feed detail screen rooted in a CoordinatorLayout. bind passes seven child
 * ids in order to c_2.f and constructs the binding only if none of the results is null. Otherwise
 * it throws a NullPointerException with the resource name of the first failing id. Six of the
 * results become fields along with the root, while the top panel only has to be present. b returns
 * that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class FeedDetailBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final RecyclerView feedDetailList;
    public final ScrollChildSwipeRefreshLayout feedDetailRefresh;
    public final NewStatusLayout feedDetailStatus;
    public final TextView feedReplySubmit;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    /**
     * The parameter order differs from the field order: reply submit, title, toolbar, then root,
     * list, status and refresh layout. bind passes its locals in exactly this order. Because
     * feedReplySubmit and toolbarTitle are both TextView, swapping them on either side still
     * compiles.
     */
    public FeedDetailBinding(TextView feedReplySubmit, TextView toolbarTitle,
            Toolbar toolbar, CoordinatorLayout root, RecyclerView feedDetailList,
            NewStatusLayout feedDetailStatus, ScrollChildSwipeRefreshLayout feedDetailRefresh) {
        this.root = root;
        this.feedDetailList = feedDetailList;
        this.feedDetailRefresh = feedDetailRefresh;
        this.feedDetailStatus = feedDetailStatus;
        this.feedReplySubmit = feedReplySubmit;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public final View b() {
        return root;
    }

    // Looks up each required child view; throws with the resource name of the first one missing.
    @NonNull
    public static FeedDetailBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the shared error path below reports whichever lookup
        // returned null.
        int id;
        id = R.id.feed_detail_list;
        RecyclerView feedDetailList = (RecyclerView) c_2.f(R.id.feed_detail_list, rootView);
        if (feedDetailList != null) {
            id = R.id.feed_detail_refresh;
            ScrollChildSwipeRefreshLayout feedDetailRefresh = (ScrollChildSwipeRefreshLayout) c_2.f(R.id.feed_detail_refresh, rootView);
            if (feedDetailRefresh != null) {
                id = R.id.feed_detail_status;
                NewStatusLayout feedDetailStatus = (NewStatusLayout) c_2.f(R.id.feed_detail_status, rootView);
                if (feedDetailStatus != null) {
                    id = R.id.feed_reply_submit;
                    TextView feedReplySubmit = (TextView) c_2.f(R.id.feed_reply_submit, rootView);
                    if (feedReplySubmit != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) c_2.f(R.id.toolbar, rootView);
                        if (toolbar != null) {
                            id = R.id.toolbar_title;
                            TextView toolbarTitle = (TextView) c_2.f(R.id.toolbar_title, rootView);
                            if (toolbarTitle != null) {
                                // This id comes from another package's R class rather than the
                                // app's own. The AppBarLayout it names is required, but no field
                                // receives it.
                                id = com.appsflyer.R.id.topPanel;
                                AppBarLayout topPanel = (AppBarLayout) c_2.f(com.appsflyer.R.id.topPanel, rootView);
                                if (topPanel != null) {
                                    return new FeedDetailBinding(feedReplySubmit, toolbarTitle, toolbar,
                                            (CoordinatorLayout) rootView, feedDetailList, feedDetailStatus,
                                            feedDetailRefresh);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if feed_detail_status yields null, id still equals R.id.feed_detail_status,
        // no later lookup runs, and the message ends with :id/feed_detail_status.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
