/*
 * Maps a SKU list to a BookExtensionPair tagged ExtensionType that holds only the first item; an
 * empty list makes skuList[0] throw IndexOutOfBoundsException.
 */
package com.evbetor.app.ui.discount

import app.billing.SkuItem
import result.BookExtensionPair
import sc.ExtensionType

object SkuListMapper : (List<SkuItem>) -> BookExtensionPair {
    override fun invoke(skuList: List<SkuItem>): BookExtensionPair =
        BookExtensionPair(ExtensionType, skuList[0])
}
