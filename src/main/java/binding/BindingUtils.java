package binding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * View lookups for the *_ViewBinding classes: a required view by id, cast to the field's type.
 */
public final class BindingUtils {
    private BindingUtils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
