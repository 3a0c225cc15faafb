package gesture

import android.widget.ImageView
import uk.co.senab.photoview.PhotoViewAttacher

/** The zoom of a previewed image (PhotoView's attacher), with the check its zoom levels must pass. */
class PhotoAttacher(imageView: ImageView) : PhotoViewAttacher(imageView) {
    companion object {
        /** The levels must grow: minimum below medium below maximum. */
        @JvmStatic
        fun checkScales(minScale: Float, midScale: Float, maxScale: Float) {
            require(minScale < midScale) { "Minimum zoom has to be less than Medium zoom." }
            require(midScale < maxScale) { "Medium zoom has to be less than Maximum zoom." }
        }
    }
}
