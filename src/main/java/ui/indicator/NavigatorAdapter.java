/*
 * Base for a tab navigator's data: a title count, a title view for each index and one line
 * indicator. Observers on the observable field learn of data changes.
 */
package ui.indicator;

import android.content.Context;
import android.database.DataSetObservable;

import androidx.annotation.NonNull;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public abstract class NavigatorAdapter {
    public abstract int getCount();

    public abstract TitleView createTitleView(Context context, int index);

    @NonNull public abstract LinePagerIndicator createIndicator(@NonNull Context context);

    /**
     * Registered observers are told only when code calls notifyChanged or notifyInvalidated on it.
     */
    public final DataSetObservable observable = new DataSetObservable();
}
