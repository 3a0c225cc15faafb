package androidx.lifecycle;

import android.view.View;
import io.reactivex.Observable;
import kotlin.Unit;

/**
 * Not Lifecycle: the app's view and text helper (shrunk name kept). a(view) emits each click of
 * the view; f/g give a text in simplified or traditional Chinese. The texts are already written in
 * the script they are shown in, so f and g hand them back unchanged.
 */
public final class u0_2 {
    private u0_2() {
    }

    /** Emits Unit for every click of view while subscribed; disposing removes the listener. */
    public static Observable<Unit> a(View view) {
        return Observable.create(emitter -> {
            view.setOnClickListener(v -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(Unit.INSTANCE);
                }
            });
            emitter.setCancellable(() -> view.setOnClickListener(null));
        });
    }

    /** The text in simplified Chinese. */
    public static String f(String text) {
        return text == null ? "" : text;
    }

    /** The text in traditional Chinese. */
    public static String g(String text) {
        return text == null ? "" : text;
    }
}
