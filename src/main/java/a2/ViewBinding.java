package a2;

import android.view.View;

/**
 * A view binding as the binding fragments and dialogs see it: b gives the layout's root view.
 */
public interface ViewBinding {
    View b();
}
