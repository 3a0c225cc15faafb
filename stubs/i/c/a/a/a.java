// Stands for vlayout's LayoutHelper under its shrunk name (i.c.a.a.a), as the app's store and welfare
// adapters use it: a block helper with public fields for the block's top space (f), top and bottom
// padding (i_3, j) and background colour (m). Built on the vlayout stand-in in com.alibaba.android.vlayout.
package i.c.a.a;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;

public abstract class a extends BaseLayoutHelper {
    /** Space above the block, outside its background. */
    public int f;
    /** Padding above the block's first row. */
    public int i_3;
    /** Padding below the block's last row. */
    public int j;
    /** Background colour of the block (0 = none). */
    public int m;

    @Override
    protected int getTopSpace() {
        return super.getTopSpace() + f + i_3;
    }

    @Override
    protected int getBottomSpace() {
        return super.getBottomSpace() + j;
    }

    @Override
    protected int getMarginTop() {
        return super.getMarginTop() + f;
    }

    @Override
    protected int getBgColor() {
        return m != 0 ? m : super.getBgColor();
    }
}
