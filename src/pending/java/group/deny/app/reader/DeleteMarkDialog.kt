package group.deny.app.reader

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding.SingleTextBinding
import a2.a_2
import com.evbetor.app.BaseBindingDialogFragment
import com.mirotro.academy.R

class DeleteMarkDialog : BaseBindingDialogFragment<SingleTextBinding>() {
  var onPositive = {}

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SingleTextBinding {
    val root = inflater.inflate(R.layout.dialog_ios, container, false)
    return SingleTextBinding.bind(root)
  }

  override fun initViews() {
    // The text is the only action, and onPositive runs before the dialog is dismissed.
    binding!!.text.setOnClickListener {
      onPositive()
      dismiss()
    }
  }

  override fun onStart() {
    super.onStart()
    val displayMetrics = requireContext().resources.displayMetrics
    dialog?.window?.apply {
      // Width is 92.5% of the screen width, e.g. 999 px on a 1080 px display, and the height
      // follows the content.
      setLayout((displayMetrics.widthPixels * 0.925).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }
  }
}
