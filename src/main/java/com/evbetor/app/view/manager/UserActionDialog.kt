/*
 * Builds one of three user-action popups on BaseDialogManager and picks layout, binding and click
 * wiring from type. initView inflates the layout and stores the matching binding. setItem and
 * initData cast that binding back by the same code, so initView must run first and type must not
 * change. setItem stores the detail, fills the views, loads detail.i into the cover and reports a
 * popup show with category "2".
 */
package com.evbetor.app.view.manager

import android.view.LayoutInflater
import a2.ViewBinding
import app.ui.binding.UserActionBinding
import app.ui.binding.UserActionBinding2
import app.ui.binding.UserActionDialogBinding
import com.bumptech.glide.b_2
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.evbetor.app.BaseActivity
import com.evbetor.app.ExitClickListener
import com.evbetor.app.SwitchClickListener
import com.mirotro.academy.R
import com.torletor.app.ui.actioncenter.ImageFilterTransformation
import group.deny.app.analytics.AnalyticsTracker
import image.ImageOptions
import app.model.ActionDetail
import app.util4.DataHolder

// type selects the layout variant: 0 -> type1, 1 -> type2, otherwise type3.
class UserActionDialog(activity: BaseActivity, val type: Int) :
  BaseDialogManager(activity) {
  /**
   * Its concrete class depends on type, and reading it before initView throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: ViewBinding

  private fun init() {
  }

  /**
   * Every branch stores the same listener in extra, which the cancel handlers read back as
   * ExitClickListener.
   */
  override fun setListener(cancelOnClickListener: ExitClickListener) {
    when (type) {
      0 -> this.extra = cancelOnClickListener
      1 -> this.extra = cancelOnClickListener
      else -> this.extra = cancelOnClickListener
    }
  }

  /**
   * All branches assign clickListener identically, so the type switch changes nothing here.
   */
  override fun setClickListener(okOnClickListener: SwitchClickListener) {
    when (type) {
      0 -> this.clickListener = okOnClickListener
      1 -> this.clickListener = okOnClickListener
      else -> this.clickListener = okOnClickListener
    }
  }

  override fun setItem(detail: ActionDetail) {
    when (type) {
      0 -> {
        this.item = detail
        val binding = this.binding as UserActionDialogBinding
        binding.userActionTitle.text = detail.b

        binding.userActionDesc.text = detail.c

        binding.dialogActionCheck.text = detail.e
        // The same placeholder drawable shows while loading and on error, and 14 is handed to
        // ImageFilterTransformation.
        val options =
          RequestOptions().downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(CenterCrop())
            .placeholder(R.drawable.bg_user_action_dialog_placeholder)
            .error(R.drawable.bg_user_action_dialog_placeholder)
            .transform(ImageFilterTransformation(14))
        // The load starts from the binding root's context and detail.i and ends at
        // userActionCover.
        b_2
          .d(binding.b().context)
          .l(detail.i)
          .a(options)
          .I(ImageOptions.defaultTransition())
          .E(binding.userActionCover)

        // The show is reported only after the views are filled. The list popup sends "1" instead
        // of "2".
        AnalyticsTracker.trackPopupShow(
          detail.a.toString(),
          "2",
          detail.q,
          detail.t,
          detail.u
        )
      }
      1 -> {
        this.item = detail

        val binding = this.binding as UserActionBinding
        binding.dialogActionCheck.text = detail.e
        binding.userActionTitle.text = detail.b
        binding.userActionDesc.text = detail.c
        // Type 1 uses the placeholder colour for both g and m instead of a RequestOptions object.
        b_2
          .d(binding.b().context)
          .l(detail.i)
          .g(R.color.placeholder_color)
          .m(R.color.placeholder_color)
          .I(ImageOptions.defaultTransition())
          .E(binding.userActionCover)

        AnalyticsTracker.trackPopupShow(
          detail.a.toString(),
          "2",
          detail.q,
          detail.t,
          detail.u
        )
      }
      else -> {
        this.item = detail
        val binding = this.binding as UserActionBinding2
        // This layout has no button views. The cover gets click areas from detail.n and detail.o,
        // with a DataHolder carrying this dialog, 7 and the detail.
        binding.cover.setClickAreas(DataHolder(this@UserActionDialog, 7, detail), detail.n, detail.o)
        b_2
          .d(binding.b().context)
          .l(detail.i)
          .g(R.drawable.bg_border_dialog_14dp)
          .I(ImageOptions.defaultTransition())
          .E(binding.cover)

        AnalyticsTracker.trackPopupShow(
          detail.a.toString(),
          "2",
          detail.q,
          detail.t,
          detail.u
        )
      }
    }
  }

  /**
   * Types 0 and 1 wire cancel, check and cover to codes 0, 1 and 2. Type 0 uses ClickListener and
   * type 1 uses ActionDialogClickListener. Type 3 attaches nothing here, since its cover gets
   * click areas in setItem.
   */
  override fun initData() {
    when (type) {
      0 -> {
        val binding = this.binding as UserActionDialogBinding
        binding.dialogActionCancel.setOnClickListener(ClickListener(this@UserActionDialog, 0))
        binding.dialogActionCheck.setOnClickListener(ClickListener(this@UserActionDialog, 1))
        binding.userActionCover.setOnClickListener(ClickListener(this@UserActionDialog, 2))
      }
      1 -> {
        val binding = this.binding as UserActionBinding
        binding.dialogActionCancel.setOnClickListener(ActionDialogClickListener(this@UserActionDialog, 0))
        binding.dialogActionCheck.setOnClickListener(ActionDialogClickListener(this@UserActionDialog, 1))
        binding.userActionCover.setOnClickListener(ActionDialogClickListener(this@UserActionDialog, 2))
      }
      else -> {
      }
    }
  }

  /**
   * Inflates with a null parent and attachToRoot false, then hands the root view to createDialog.
   * Reading the binding earlier fails because it is not yet set.
   */
  override fun initView() {
    when (type) {
      0 -> {
        val binding = UserActionDialogBinding.bind(
          LayoutInflater.from(activity as BaseActivity)
            .inflate(R.layout.dialog_user_action_type1, null, false)
        )
        this.binding = binding
        createDialog(binding.rootView)
      }
      1 -> {
        val binding = UserActionBinding.bind(
          LayoutInflater.from(activity as BaseActivity).inflate(
            R.layout.dialog_user_action_type2, null, false
          )
        )
        this.binding = binding
        createDialog(binding.rootView)
      }
      else -> {
        val binding = UserActionBinding2.bind(
          LayoutInflater.from(activity as BaseActivity).inflate(
            R.layout.dialog_user_action_type3, null, false
          )
        )
        this.binding = binding
        createDialog(binding.rootView)
      }
    }
  }
}
