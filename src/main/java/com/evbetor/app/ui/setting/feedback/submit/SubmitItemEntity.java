/*
 * A list entry for a multi-type adapter that always reports item type 1.
 */
package com.evbetor.app.ui.setting.feedback.submit;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class SubmitItemEntity implements MultiItemEntity {

    @Override
    public final int getItemType() {
        return 1;
    }
}
