package listener

import android.app.Dialog
import android.view.View
import app.deeplink.DeepLinkRouter
import model.BannerInfo

/** A tap on a dialog's banner opens the banner's link and closes the dialog. */
class BannerClickListener(private val dialog: Dialog, private val banner: BannerInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        DeepLinkRouter().route(dialog.context, banner.url, "pay")
        dialog.dismiss()
    }
}
