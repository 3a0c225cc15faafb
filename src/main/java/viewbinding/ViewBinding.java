package viewbinding;

import android.view.View;

/**
 * The view binding (androidx.viewbinding.ViewBinding) the generated bindings of app/ui/binding
 * implement: getRoot gives the root view, b is the same for the binding fragments.
 */
public interface ViewBinding extends androidx.viewbinding.ViewBinding, a2.ViewBinding {
    @Override
    default View b() {
        return getRoot();
    }
}
