/*
 * Adapter for CommentItemData rows that passes layout id 0 to BaseQuickAdapter and hands every
 * convert call to the protected bindComment, which subclasses override to fill a row; its own body
 * is empty.
 */
package com.mirotro.academy.ui.comment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.model.pojo.CommentItemData;

public class CommentListAdapter extends BaseQuickAdapter<CommentItemData, BaseViewHolder> {


    protected CommentListAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentItemData item) {
          bindComment(helper,item);
    }

    protected void bindComment(BaseViewHolder helper, CommentItemData item) {


    }
}
