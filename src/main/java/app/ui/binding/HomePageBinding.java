/*
 * Holds typed references to the home page's list, refresh layout and status layout under a
 * FrameLayout root. bind finds the three children by id in order and throws, naming the first one
 * that is absent; otherwise it returns the holder, whose getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.bumptech.glide.AppGlobals;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.mirotro.academy.R;

public final class HomePageBinding implements viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final EpoxyRecyclerView homePageList;

    @NonNull
    public final ScrollChildSwipeRefreshLayout homePageRefresh;

    @NonNull
    public final NewStatusLayout homePageState;

    public HomePageBinding(@NonNull FrameLayout root, @NonNull EpoxyRecyclerView homePageList,
            @NonNull ScrollChildSwipeRefreshLayout homePageRefresh,
            @NonNull NewStatusLayout homePageState) {
        this.root = root;
        this.homePageList = homePageList;
        this.homePageRefresh = homePageRefresh;
        this.homePageState = homePageState;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** The refresh layout under the name the dispatcher reads. */
    public final ScrollChildSwipeRefreshLayout getRefreshLayout() {
        // Returns the same instance as the homePageRefresh field, so either reference may be used.
        return homePageRefresh;
    }

    @NonNull
    public static HomePageBinding bind(@NonNull View view) {
        // id tracks the view being looked up; on a miss it is left at the failing view's id.
        // Example: it is R.id.home_page_state when the list and refresh layout exist but the
        // status layout does not.
        int id;
        id = R.id.home_page_list;
        EpoxyRecyclerView homePageList = AppGlobals.findChildViewById(R.id.home_page_list, view);
        if (homePageList != null) {
            id = R.id.home_page_refresh;
            ScrollChildSwipeRefreshLayout homePageRefresh = AppGlobals.findChildViewById(R.id.home_page_refresh, view);
            if (homePageRefresh != null) {
                id = R.id.home_page_state;
                NewStatusLayout homePageState = AppGlobals.findChildViewById(R.id.home_page_state, view);
                if (homePageState != null) {
                    // The root must be a FrameLayout; otherwise this cast throws
                    // ClassCastException.
                    return new HomePageBinding((FrameLayout) view, homePageList, homePageRefresh,
                            homePageState);
                }
            }
        }
        String missingId1 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
