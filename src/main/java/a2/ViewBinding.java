package a2;

import android.view.View;

/**
 * A view binding as the binding fragments see it: b gives the layout's root view (the library's
 * getRoot).
 */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
    default View b() {
        return getRoot();
    }
}
