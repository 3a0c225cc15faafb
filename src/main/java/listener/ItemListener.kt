package listener

import com.torletor.app.ui.model_helpers.ItemSensorData

/**
 * Click listener of a store book item: gets the book, the module's position id, the module's title
 * action and the item's tracking data.
 */
fun interface ItemListener {
    fun invoke(book: Any, posId: String, titleAction: String, sensorData: ItemSensorData)
}
