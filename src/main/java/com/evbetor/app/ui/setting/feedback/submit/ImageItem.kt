/*
 * Wraps a picked image Uri as an adapter entity whose item type is always 0.
 */
package com.evbetor.app.ui.setting.feedback.submit

import android.net.Uri
import com.chad.library.adapter.base.entity.MultiItemEntity

class ImageItem(imgUri: Uri) : MultiItemEntity {

    val uri: Uri = imgUri

    override fun getItemType(): Int {
        return 0
    }
}
