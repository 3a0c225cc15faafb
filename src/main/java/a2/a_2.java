package a2;

import android.view.View;

/**
 * A view binding of app/ui/binding: b gives the layout's root view.
 */
public interface a_2 extends ViewBinding {
    View b();
}
