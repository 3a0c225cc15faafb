/*
 * Holds a server product with its store details; sku is null when no store entry matches.
 */
package com.evbetor.app.ui.payment.billing

import app.billing.SkuItem
import app.model.PurchaseProduct

data class SkuWrapper(val product: PurchaseProduct, val sku: SkuItem?)
