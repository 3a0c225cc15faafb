/*
 * Shows the user profile screen: avatar, nickname, user id, VIP expiry and email-binding state.
 * Taps on its rows open account settings, password reset or nickname editing, start avatar change,
 * copy the id, or hand off to SignInNavigation. The view model is created lazily and asked in
 * onAttach to load user info, avatar and login history. Its subjects are subscribed in
 * onViewCreated, and each emission writes into the binding. All view subscriptions share one
 * CompositeDisposable that is cleared in onDestroyView, and onResume picks and applies a locale.
 */
package com.evbetor.app.ui.accountcenter.userinfo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.v_2
import androidx.fragment.app.a1_2
import androidx.room.LanguageHelper
import com.bumptech.glide.Glide
import com.google.android.play.core.appupdate.HeaderValues
import com.evbetor.app.BaseBindingVbFragment
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.account.email.EmailBindActivity
import com.evbetor.app.ui.account.threepart.AccountSettingActivity
import com.evbetor.app.ui.accountcenter.nickname.NickNameActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import app.ui.binding.UserInfoBinding
import app.ui.dialogs.LoadingDialog
import io.reactivex.disposables.CompositeDisposable
import app.model2.User
import org.json.JSONObject
import rx.scheduler.RxSchedulers
import util.StringUtils
import viewclick.ClickObservables
import java.util.Locale

/**
 * Implements ScreenAutoTracker so the analytics SDK can read this screen's URL and properties.
 */
class UserInfoFragment : BaseBindingVbFragment<UserInfoBinding>(), ScreenAutoTracker {
    private val localeManager = LanguageHelper(1)
    /**
     * Assigned only in setUpUser, so reading it before userInfoSubject first emits throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUser: User

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserInfoBinding =
        UserInfoBinding.bind(
            inflater.inflate(
                R.layout.user_info_frag, container, false
            )
        )

    override fun getPageName() = "mine"

    override fun getScreenUrl(): String {
        return "profile"
    }

    override fun getTrackProperties(): JSONObject {
        // The backslash keeps Kotlin from treating $title as a template, so the key is the literal
        // text "$title".
        return AdUtils.createJsonObject("\$title", "profile")
    }


    /**
     * Indexed by the lastLoginType of the first history entry, so that value must be 0 to 7. For
     * example, 4 selects the facebook icon, and 5, 6 and 7 all show the email icon.
     */
    private val avatarIcons = arrayOf(
        android.R.drawable.screen_background_light_transparent,
        R.drawable.ic_user_info_line,
        R.drawable.ic_user_info_line,
        R.drawable.ic_user_info_google,
        R.drawable.ic_user_info_facebook,
        R.drawable.ic_user_info_email,
        R.drawable.ic_user_info_email,
        R.drawable.ic_user_info_email
    )
    /**
     * Holds every click and subject subscription made in onViewCreated, so one clear() drops them
     * all together.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }

    private val mViewModel by lazy { UserInfoViewModel(v_2.r0()) }

    /**
     * Lazy because requireContext() only works once the fragment is attached, and the dialog is
     * built on first use.
     */
    private val mUploadDialog by lazy { LoadingDialog(requireContext()) }

    // The names UserInfoResultHandler uses.
    internal val loadingDialog get() = mUploadDialog
    internal val viewModel get() = mViewModel

    /**
     * Both launchers are registered as properties during construction, because AndroidX requires
     * registerForActivityResult before the fragment reaches CREATED.
     */
    internal val pickLauncher =
        registerForActivityResult(a1_2(2), UserInfoResultHandler(this, 2))

    internal val cropLauncher =
        registerForActivityResult(a1_2(4), UserInfoResultHandler(this, 3))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // These requests run before any view exists; their results arrive through the subjects
        // that onViewCreated subscribes to.
        mViewModel.requestUserInfo()
        mViewModel.bindAvatar()
        mViewModel.observerHistoryUser()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the subscriptions but keeps the container usable, so a recreated view
        // can add new ones. Without this step, handlers could reach binding after it is released.
        compositeDisposable.clear()

    }

    override fun onDetach() {
        super.onDetach()
        mViewModel.e()
    }


    override fun onResume() {
        super.onResume()
        // "zh-cn" maps to Locale.CHINA; any other value, including an empty one, falls back to
        // Locale.TAIWAN.
        val locale =
            if (HeaderValues.f == "zh-cn") {
                Locale.CHINA
            } else {
                Locale.TAIWAN
            }
        // This must be set before LanguageHelper.e reads this.locale below.
        this.locale = locale
        if (activity != null) {
            val context = if (localeManager != null) {
                val context = requireContext()
                LanguageHelper.e(this.locale, context)
                context
            } else {
                null
            }
            if (context != null) {
                localeManager?.d(context)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // tap switch user account
        compositeDisposable.add(ClickObservables.clicks(binding!!.userInfoChangeUser).subscribe {
            if (mViewModel.isLogin) {
                com.google.android.gms.measurement.internal.SignInNavigation.i(requireContext(), "profile")
            } else {
                com.google.android.gms.measurement.internal.SignInNavigation.i(requireContext(), "profile")
            }
        })

        // tap change avatar
        binding!!.userInfoAvatar.setOnClickListener(UserInfoClickListener(this, 3))

        // account binding
        compositeDisposable.add(ClickObservables.clicks(binding!!.userInfoMobileGroup).subscribe {
            val context = requireContext()
            context.startActivity(Intent(context, AccountSettingActivity::class.java))
        })

        // reset email password
        compositeDisposable.add(
            ClickObservables.clicks(binding!!.userInfoResetEmailPassGroup).subscribe {
                val context = requireContext()
                val intent = Intent(context, EmailBindActivity::class.java)
                intent.putExtra("TYPE", "change_pass")
                context.startActivity(intent)
            }
        )


        // tap change nick name

        compositeDisposable.add(ClickObservables.clicks(binding!!.userInfoNickName).subscribe {
            if (mViewModel.isLogin) {
                val context = requireContext()
                context.startActivity(Intent(context, NickNameActivity::class.java))
            } else {
                com.google.android.gms.measurement.internal.SignInNavigation.i(requireContext(), "profile")
            }
        })

        // tap copy
        compositeDisposable.add(
            ClickObservables.clicks(binding!!.userIdGroup).subscribe {
                // When the check fails, the tap goes to SignInNavigation instead of copying.
                if (v_2.H() != 0) {
                    // 用户已登录
                    val clipboard =
                        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Copies the id as shown in userInfoUserId, which setUpUser fills from uid,
                    // under the clip label "user-id".
                    val clip = ClipData.newPlainText(
                        "user-id",
                        binding!!.userInfoUserId.text.toString()
                    )
                    clipboard.setPrimaryClip(clip)

                    com.facebook.appevents.i_2.u(
                        requireContext(),
                        StringUtils.sanitize(getString(R.string.message_text_cliped))
                    )
                } else {
                    com.google.android.gms.measurement.internal.SignInNavigation.i(requireContext(), "profile")
                }
            }
        )

        // The layout's static labels are read back and passed through StringUtils.sanitize once
        // per view creation, before any user data arrives.
        binding!!.baseInfoId.text = StringUtils.sanitize(binding!!.baseInfoId.text.toString())
        binding!!.baseInfoNick.text = StringUtils.sanitize(binding!!.baseInfoNick.text.toString())
        binding!!.baseInfoSecureAccount.text =
            StringUtils.sanitize(binding!!.baseInfoSecureAccount.text.toString())
        binding!!.baseInfoVip.text = StringUtils.sanitize(binding!!.baseInfoVip.text.toString())
        binding!!.baseInfo.text = StringUtils.sanitize(binding!!.baseInfo.text.toString())
        binding!!.baseInfoHeader.text = StringUtils.sanitize(binding!!.baseInfoHeader.text.toString())

        binding!!.userInfoEmail.text = StringUtils.sanitize(binding!!.userInfoEmail.text.toString())
        binding!!.userInfoEmailState.text =
            StringUtils.sanitize(binding!!.userInfoEmailState.text.toString())
        binding!!.userInfoResetPass.text =
            StringUtils.sanitize(binding!!.userInfoResetPass.text.toString())

        binding!!.userInfoChangeUser.text =
            StringUtils.sanitize(binding!!.userInfoChangeUser.text.toString())


        // Each avatar result first runs the handler built with 0 as a side step, then reaches the
        // handler built with 1 as the subscriber.
        compositeDisposable.add(mViewModel.avatarResultSubject.hide().observeOn(RxSchedulers.getScheduler())
            .doOnNext(UserInfoResultHandler(this, 0))
            .subscribe(UserInfoResultHandler(this, 1)))

        compositeDisposable.add(mViewModel.userInfoSubject.hide().observeOn(RxSchedulers.getScheduler())
            .subscribe { setUpUser(it) })

        compositeDisposable.add(
            mViewModel.historySubject.hide().observeOn(RxSchedulers.getScheduler())
                .doOnNext {
                    // Takes only the first history entry, so an empty list throws here.
                    val id = it[0].lastLoginType
                    val imageId = avatarIcons[id]
                    binding!!.curLoginImage.setImageResource(imageId)
                }.subscribe()
        )

        compositeDisposable.add(
            mViewModel.errorSubject.hide().observeOn(RxSchedulers.getScheduler()).doOnNext {
                // Dismisses the upload dialog before the message is shown, so an error never
                // leaves the dialog spinning.
                if (mUploadDialog.isShowing) {
                    mUploadDialog.dismiss()
                }
            }.subscribe {
                com.facebook.appevents.i_2.u(requireContext(), it)
            }
        )

    }

    private fun setUpUser(it: User) {
        mUser = it
        Glide.with(this).load(it.avatar)
            .apply(
                AdUtils.createPlaceholderOptions(R.drawable.img_user)
                    .error(R.drawable.img_user).centerCrop().dontAnimate()
            )
            .into(binding!!.userInfoAvatar)
        // An empty nickname is replaced by a fixed fallback label, so the field is never blank.
        val nickName = if (it.nickname.isEmpty()) "书友" else it.nickname
        binding!!.userInfoNickName.text = StringUtils.sanitize(nickName)
        binding!!.userInfoUserId.text = it.uid.toString()
        val nowTimeSec = System.currentTimeMillis()
        // vipExpiredTime is in seconds while nowTimeSec holds milliseconds, so it is scaled by
        // 1000. A value of 100 becomes 100000 ms.
        val expireTimeSec = it.vipExpiredTime * 1000L

        // A future expiry shows the formatted date followed by a suffix; a past one shows the VIP
        // label.
        if (nowTimeSec < expireTimeSec) {
            val expTime = kotlin.reflect.v_2.formatDate(expireTimeSec, "yyyy-MM-dd HH:mm")
            binding!!.userInfoExpireTime.text = StringUtils.sanitize("${expTime}到期")
        } else {
            binding!!.userInfoExpireTime.text = StringUtils.sanitize(getString(R.string.user_level_vip))
        }
        // These overwrite the text set just above. The expiry date survives only when vipLevel is
        // neither 2 nor 0 and the expiry is still in the future.
        if (it.vipLevel == 2) {
            binding!!.userInfoExpireTime.text = StringUtils.sanitize(getString(R.string.user_level_vip))
        } else if (it.vipLevel == 0) {
            binding!!.userInfoExpireTime.text = StringUtils.sanitize(getString(R.string.user_level_normal))
        }

        // Both the bound flag and a non-empty email are needed before the reset-password row
        // appears. Otherwise the row is hidden and userInfoEmail keeps its layout text.
        if (mUser.isEmailBound && mUser.email.isNotEmpty()) {
            binding!!.userInfoEmail.text = getString(R.string.account_link_to_bind)
            binding!!.userInfoEmailState.visibility = View.GONE
            binding!!.userInfoResetEmailPassGroup.visibility = View.VISIBLE
        } else {
            binding!!.userInfoEmailState.text =
                StringUtils.sanitize(getString(R.string.user_info_to_bind))
            binding!!.userInfoResetEmailPassGroup.visibility = View.GONE
        }
    }


}
