package lib.app.main.ui.web

/** The screen that buys a product a web page asks for. */
interface PurchaseCallback {
    fun requestPurchase(sku: String)
}
