/*
 * Adds nothing to DelegateAdapter: the layout manager and sticky flag go straight to the parent
 * constructor.
 */
package app.discount;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public final class VirtualLayoutDelegateAdapter extends DelegateAdapter {
    public VirtualLayoutDelegateAdapter(VirtualLayoutManager layoutManager, boolean isSticky) {
        super(layoutManager, isSticky);
    }
}
