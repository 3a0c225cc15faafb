/*
 * Turns an image cache size into display text through AppUtils.formatSize.
 */
package com.evbetor.app.ui.setting

import com.evbetor.app.util.AppUtils

object ImageCacheSizeFormatter : (Long) -> String {
    override fun invoke(p1: Long): String {
        return AppUtils.formatSize(p1)
    }
}
