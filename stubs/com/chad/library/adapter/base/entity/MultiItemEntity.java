// Stands for BaseRecyclerViewAdapterHelper 2.x (not served): MultiItemEntity, the row type that
// BaseMultiItemQuickAdapter maps to a layout.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
