package shelf

/** An entry of the cloud shelf: a book ([com.elritix.data.network.model.CloudBookShelfModel]) or a folder of books. */
interface ShelfItem
