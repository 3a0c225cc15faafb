/*
 * Renders chapter catalog rows with an optional simplified or traditional conversion of each
 * title, a VIP marker, and a highlight for the selected chapter. convert reads conversionMode,
 * selectedIndex and normalColor on every bind, so the setters change rows only as they are
 * redrawn. setNormalColor redraws all rows, while setSelectedIndex redraws only the old and new
 * selection.
 */
package com.mirotro.academy.ui.read;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.R;
import com.mirotro.academy.ui.read.model.CatalogItem;
import com.mirotro.academy.ui.read.util.TextCipher;

import java.util.List;

/**
 * 章节目录的适配器
 */
public class ChapterListQuickAdapter extends BaseQuickAdapter<CatalogItem, BaseViewHolder> {
    /**
     * Compared with each item's durChapterIndex; as an int field it starts at 0, so the item with
     * index 0 is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex;
    private int normalColor;
    /**
     * -1 不转换
     * 0 转为简体
     * 其他值 转为繁体
     */
    private int conversionMode;

    public ChapterListQuickAdapter(int layoutResId, @Nullable List<CatalogItem> data) {
        super(layoutResId, data);
    }

    public void setConversionMode(int mode)
    {
        conversionMode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CatalogItem item) {
        convertItem(helper,item);
    }

    protected void convertItem(BaseViewHolder helper, CatalogItem item) {
        String chapter = item.getChapter_title();
        // conversionMode starts at 0 as an int field, so titles go through toSimplified until
        // setConversionMode(-1) is called.
        switch (conversionMode)
        {
            case -1:
                //do nothing
                break;

            case 0:
                chapter = TextCipher.toSimplified(chapter);
                break;

            default:
                chapter = TextCipher.toTraditional(chapter);
                break;
        }
        helper.setText(R.id.tv_name, chapter);
        if (item.getChapter_vip()==1) {
            helper.setVisible(R.id.img_vip, true);

        } else {
            helper.setVisible(R.id.img_vip, false);
        }
        // Rows other than the selected one use normalColor, which stays 0 until setNormalColor
        // runs.
        if (item.getDurChapterIndex() == selectedIndex) {
            helper.setTextColor(R.id.tv_name,Color.parseColor("#d3321b"));
        } else {
            helper.setTextColor(R.id.tv_name,normalColor);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setNormalColor(int i) {
        this.normalColor = i;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {

        // The old row is notified before the field changes and the new row after it; for example,
        // moving from 3 to 7 redraws rows 3 and 7. Both calls use adapter positions, so they match
        // the highlight only when positions equal durChapterIndex values.
        notifyItemChanged(this.selectedIndex,0);
        this.selectedIndex = selectedIndex;
        notifyItemChanged(this.selectedIndex,0);
    }
}
