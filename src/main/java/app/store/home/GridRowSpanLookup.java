package app.store.home;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

/**
 * In every group of seven items, the first three span the whole row.
 */
public final class GridRowSpanLookup extends GridLayoutHelper.SpanSizeLookup {
    public final GridLayoutHelper gridHelper;

    public GridRowSpanLookup(GridLayoutHelper gridHelper) {
        this.gridHelper = gridHelper;
    }

    @Override
    public int getSpanSize(int position) {
        // Offsets 0–2 fill a row, 3–6 take one span each, then 7 starts a full row again.
        int offset = position - getStartPosition();
        return offset % 7 < 3 ? gridHelper.getSpanCount() : 1;
    }
}
