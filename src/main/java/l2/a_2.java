package l2;

import android.view.View;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import kotlin.Unit;

/**
 * Stands for the shrunk RxBinding view helper: e(view) = RxView.clicks(view).
 */
public final class a_2 {
    private a_2() {
    }

    public static Observable<Unit> e(View view) {
        return RxView.clicks(view);
    }
}
