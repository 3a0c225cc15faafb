package l2;

import android.view.View;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import kotlin.Unit;

/**
 * Stands for the shrunk RxBinding view helper: e(view) = RxView.clicks(view).
 */
public final class ViewClicks {
    private ViewClicks() {
    }

    public static Observable<Unit> e(View view) {
        return RxView.clicks(view);
    }
}
