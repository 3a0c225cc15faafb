/*
 * Shows a full-width, bottom-anchored menu with back, refresh, forward, report and close entries,
 * plus a horizontal list of extra items. Its data comes from the activity-scoped CommonViewModel,
 * so it observes the same loadingData and errorData instances as the hosting activity. The fixed
 * entries pass action codes 0 to 4 to MenuClickListener. List items go through MenuAdapter to
 * onItemSelected, which the caller sets before calling showDialog.
 */
package com.evbetor.app.ui.common

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.WebMenuBinding
import com.mirotro.academy.R

class MenuDialog : DialogFragment() {
    lateinit var mBinding: WebMenuBinding
    private val viewModel: CommonViewModel by activityViewModels()
    /**
     * Created once per dialog instance. Its lambda reads onItemSelected at click time, so a
     * callback assigned after creation still takes effect.
     */
    private val externalAdapter by lazy {
        MenuAdapter { onItemSelected?.invoke(it) }
    }
    var onItemSelected: ((menu: android.os.Bundle) -> Unit)? = null
    var onCancel: ((tag: String) -> Unit)? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding =
            WebMenuBinding.bind(inflater.inflate(R.layout.external_web_menu_dialog, container, false))
        return mBinding.b()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.setGravity(Gravity.BOTTOM)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.backLayout.setOnClickListener(MenuClickListener(this, 0))
        mBinding.refreshLayout.setOnClickListener(MenuClickListener(this, 1))
        mBinding.forwardLayout.setOnClickListener(MenuClickListener(this, 2))
        mBinding.reportLayout.setOnClickListener(MenuClickListener(this, 3))
        mBinding.closeIcon.setOnClickListener(MenuClickListener(this, 4))

        mBinding.externalMenuList.adapter = externalAdapter
        mBinding.externalMenuList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Observed with the dialog as lifecycle owner. Each emission replaces the whole item list
        // rather than appending to it, and the extra section is hidden whenever the list comes out
        // empty.
        viewModel.loadingData.observe(this) {
            externalAdapter.items.clear()
            externalAdapter.items.addAll(it as List<Bundle>)
            externalAdapter.notifyDataSetChanged()
            mBinding.externalView.isVisible = externalAdapter.items.isNotEmpty()
        }
        // An error tip takes the place of the menu title text.
        viewModel.errorData.observe(this) { errorTip ->
            mBinding.webMenuTitle.text = errorTip
        }
    }

    fun showDialog(manager: FragmentManager) {
        // No tag is passed, so the dialog cannot later be looked up by tag in the manager.
        super.show(manager, null)
    }
}
