/*
 * Wraps a layout whose root is itself a NestedScrollableRecyclerView, so bind does no child
 * lookups. It rejects a null root and stores the same instance as both rootView and recyclerView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evbetor.app.widget.NestedScrollableRecyclerView;

import a2.ViewBinding;

public final class RecyclerPageBinding implements ViewBinding {
    @NonNull
    public final NestedScrollableRecyclerView rootView;
    @NonNull
    public final NestedScrollableRecyclerView recyclerView;

    public RecyclerPageBinding(@NonNull NestedScrollableRecyclerView rootView,
            @NonNull NestedScrollableRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View b() {

        return rootView;
    }

    @NonNull
    public static RecyclerPageBinding bind(@NonNull View rootView) {
        // This explicit check fails with the message "rootView" instead of at the cast; a root of
        // another type throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        NestedScrollableRecyclerView recyclerView = (NestedScrollableRecyclerView) rootView;

        return new RecyclerPageBinding((NestedScrollableRecyclerView) rootView, recyclerView);
    }
}
