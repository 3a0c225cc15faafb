package androidx.appcompat.widget

import android.database.DataSetObserver
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * The app's data-set observer of a tab navigator (merged into this package by the shrinker): a
 * change of the navigator's adapter rebuilds the navigator's tabs.
 */
class t1_2(private val navigator: CommonNavigator, private val variant: Int) : DataSetObserver() {
    override fun onChanged() {
        navigator.notifyDataSetChanged()
    }

    override fun onInvalidated() {
        navigator.notifyDataSetChanged()
    }
}
