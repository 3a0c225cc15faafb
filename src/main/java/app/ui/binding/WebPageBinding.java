/*
 * Binds a layout rooted at a ConstraintLayout. It holds an InsetsHeaderLayout, a NewStatusLayout,
 * a toolbar with an ImageFilterView, an inner ConstraintLayout, a progress bar, a
 * SwipeRefreshLayout and a WebView. bind checks eight ids in a fixed order and builds the binding
 * only when all of them resolve; otherwise it throws a NullPointerException naming the first
 * missing id. b() returns the root passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.c_2;
import com.evbetor.app.widget.NewStatusLayout;
import com.mirotro.academy.R;

import a2.ViewBinding;
import group.deny.app.InsetsHeaderLayout;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final NewStatusLayout statusLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageFilterView toolbarImage;
    /**
     * topPanel is a ConstraintLayout separate from the root field; bind casts the view it finds
     * for that id, so a view of another class there throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout topPanel;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    /**
     * webView is typed as the platform WebView, so a subclass under web_view also passes the cast.
     */
    @NonNull
    public final WebView webView;

    /**
     * Stores references as given; bind null-checks each one beforehand.
     */
    public WebPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull NewStatusLayout statusLayout, @NonNull Toolbar toolbar,
            @NonNull ImageFilterView toolbarImage, @NonNull ConstraintLayout topPanel,
            @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.statusLayout = statusLayout;
        this.toolbar = toolbar;
        this.toolbarImage = toolbarImage;
        this.topPanel = topPanel;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View b() {

        return rootView;
    }

    /**
     * The checks run in the order below, so when several views are missing, the earliest one in
     * this order is the one reported.
     */
    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every check the same exit: a break skips the return and falls to
        // the throw with id still set. Example: if header1 and status_layout resolve but toolbar
        // does not, the exception names the toolbar id.
        missingId: {
        id = R.id.header1;
        InsetsHeaderLayout insetsHeaderLayout = (InsetsHeaderLayout) c_2.f(id, rootView);
        if (insetsHeaderLayout == null) {
            break missingId;
        }

        id = R.id.status_layout;
        NewStatusLayout statusLayout = (NewStatusLayout) c_2.f(id, rootView);
        if (statusLayout == null) {
            break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) c_2.f(id, rootView);
        if (toolbar == null) {
            break missingId;
        }

        id = R.id.toolbarimage;
        ImageFilterView toolbarImage = (ImageFilterView) c_2.f(id, rootView);
        if (toolbarImage == null) {
            break missingId;
        }

        id = com.appsflyer.R.id.topPanel;
        ConstraintLayout topPanel = (ConstraintLayout) c_2.f(id, rootView);
        if (topPanel == null) {
            break missingId;
        }

        id = R.id.web_progress;
        ProgressBar progressBar = (ProgressBar) c_2.f(id, rootView);
        if (progressBar == null) {
            break missingId;
        }

        id = R.id.web_refresh_layout;
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) c_2.f(id, rootView);
        if (refreshLayout == null) {
            break missingId;
        }

        id = R.id.web_view;
        WebView webView = (WebView) c_2.f(id, rootView);
        if (webView == null) {
            break missingId;
        }

        // The cast of rootView to ConstraintLayout is deferred until all eight checks pass.
        return new WebPageBinding((ConstraintLayout) rootView, statusLayout, toolbar, toolbarImage,
                topPanel, progressBar, refreshLayout, webView);
        }
        // getResourceName maps the failing id back to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
