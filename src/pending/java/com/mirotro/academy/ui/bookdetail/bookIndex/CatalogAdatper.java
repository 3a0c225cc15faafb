/*
 * Binds the book index's chapter rows: each row shows its title and a lock icon for paid chapters
 * that are not unlocked.
 */
package com.mirotro.academy.ui.bookdetail.bookIndex;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.network.core.log.Logger;
import com.mirotro.academy.R;
import com.mirotro.academy.ui.read.model.CatalogItem;

import java.util.List;

public class CatalogAdatper extends BaseQuickAdapter<CatalogItem, BaseViewHolder> {

    /**
     * Both lock fields are static, so state set through any instance applies to every
     * CatalogAdatper. It also outlives the activity that set it.
     */
    private static boolean unlockAll;
    private static List<Integer> unlockedChapterIds;


    public CatalogAdatper(int layoutResId, List<CatalogItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatalogItem item) {
            convertChapter(helper,item);
    }

    protected void convertChapter(BaseViewHolder helper, CatalogItem item) {
        helper.setText(R.id.item_index_name, item.getChapter_title());
        Logger.log("subData--->"+(unlockedChapterIds==null));
        // A row is locked only when chapter_vip is 1, unlockAll is false and its id is not in the
        // unlocked list; a null list counts as nothing unlocked. For example, a vip chapter with
        // id 42 and a list of [41, 43] shows the lock.
        if (item.getChapter_vip() == 1&&!unlockAll&&(unlockedChapterIds == null || !unlockedChapterIds.contains(item.getChapter_id()))) {
            helper.setVisible(R.id.item_vip_lock, true);
        } else {
            helper.setVisible(R.id.item_vip_lock, false);
        }
    }

    public void setUnlockAll(boolean unlockAll) {
        CatalogAdatper.unlockAll = unlockAll;
    }

    public void setUnlockedChapterIds(List<Integer> unlockedChapterIds) {
        CatalogAdatper.unlockedChapterIds = unlockedChapterIds;
    }


}
