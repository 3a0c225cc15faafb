package sheet

import android.content.Context
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet dialog that keeps its sheet clear of the system bars through [insetsCallback]. */
open class SheetDialog(context: Context) : BottomSheetDialog(context) {
    @JvmField
    var insetsCallback: InsetsCallback? = null

    val sheetView: FrameLayout
        get() = findViewById(com.google.android.material.R.id.design_bottom_sheet)!!
}
