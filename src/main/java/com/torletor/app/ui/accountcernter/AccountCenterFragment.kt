/*
 * Shows the account tab and wires its taps, then fills it from two view-model streams.
 * onCreateView inflates and binds the layout. onViewCreated gives each entry a click action, sets
 * up the two menu grids and subscribes to the view model's menu and user subjects on the main
 * thread. onResume asks the view model for fresh data, which comes back through those
 * subscriptions, and onDestroyView clears them. The v_2.H() > 0 test decides the header, the
 * user-info refresh and runIfLoggedIn alike.
 */
package com.torletor.app.ui.accountcernter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import app.model.MotionMenu
import app.model.UserInfo
import app.ui.binding.MineBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elritix.domain.model.User
import com.evbetor.app.ui.accountcenter.AccountCenterViewModel
import com.google.android.gms.measurement.internal.SignInNavigation
import com.mirotro.academy.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

/**
 * The "user" tab of the home screen: the signed-in user's header and the entries that open the
 * account screens (top-up, records, coupons, history, messages, settings, feedback, welfare, ...).
 */
class AccountCenterFragment : Fragment() {

    /**
     * Set only in onCreateView; because the property is lateinit, reading it earlier throws, and
     * refreshUserHeader reads it.
     */
    lateinit var binding: MineBinding
    var locale: Locale = Locale.TAIWAN
    var subscriptionHelper: androidx.room.LanguageHelper? = null
    val disposables11 = io.reactivex.disposables.CompositeDisposable()
    private val disposables = CompositeDisposable()

    /**
     * A plain instance, not one from a ViewModelProvider, so it lives as long as this fragment
     * object; getAccountViewModel hands it out.
     */
    private val mAccountViewModel = AccountViewModel()
    /**
     * Built on first access by AccountViewModelInitializer, then kept for the fragment object's
     * lifetime.
     */
    internal val viewModel: AccountCenterViewModel by lazy { AccountViewModelInitializer() }
    /**
     * Each adapter is built the first time .value is read, and the same one is reused when the
     * view is created again.
     */
    val motionMenuUpAdapter: Lazy<MotionMenuAdapter> = lazy(MotionMenuUpAdapterInitializer)
    val motionMenuDownAdapter: Lazy<MotionMenuAdapter> = lazy(MotionMenuDownAdapterInitializer)

    /** What the share entry and the badges read of the signed-in user. */
    class AccountViewModel {
        val userInfoData = MutableLiveData<UserInfo?>()
    }

    /** The server-driven menu entries (icon and title) above and below the fixed entries. */
    class MotionMenuAdapter : BaseQuickAdapter<MotionMenu, BaseViewHolder>(R.layout.item_mine) {
        override fun convert(helper: BaseViewHolder, item: MotionMenu) {
            helper.setText(R.id.itv_title, item.title)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MineBinding.bind(inflater.inflate(R.layout.fragment_account_center, container, false))
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val user = binding.accountCenterUser
        click(user.headerView, HeaderClick(this))
        click(user.payLayout, PayClick(this))
        click(user.bookHistoryLayout, ReadHistoryClick(this))
        click(user.couponLogLayout, CouponLogClick(this))
        click(user.messageGroup, MessageClick(this))
        user.discountCardLayout.setOnClickListener(AccountCenterClickListener(this, 0))
        click(binding.accountCenterPayLog, PayLogClick(this))
        click(binding.accountCenterSubscribeLog, SubscribeLogClickAction(this))
        click(binding.accountCenterPremiumLog, PremiumLogClick(this))
        click(binding.accountCenterRewardLog, RewardLogClick(this))
        click(binding.accountCenterUserSetting, SettingClick(this))
        click(binding.accountCenterFeedback, FeedBackClick(this))
        click(binding.accountCenterServiceOnline, OnLineClick(this))
        click(binding.accountCenterShare, ShareClick(this))
        click(binding.accountCenterFacebookPages, FaceBookClick(this))
        click(binding.actCenterView, ActionCenterClick(this))
        click(binding.welfareView, WelfareClick(this))

        // Both menus use four columns; their click listeners share a class and differ only in the
        // second argument, 0 for the upper menu and 1 for the lower.
        binding.motionMenuUp.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.motionMenuUp.adapter = motionMenuUpAdapter.value
        motionMenuUpAdapter.value.setOnItemClickListener(AccountCenterClickListener2(this, 0))
        binding.motionMenuDown.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.motionMenuDown.adapter = motionMenuDownAdapter.value
        motionMenuDownAdapter.value.setOnItemClickListener(AccountCenterClickListener2(this, 1))

        val motionMenu = MotionMenuSubscriber(this)
        disposables.add(
            viewModel.actionSubject.observeOn(AndroidSchedulers.mainThread()).subscribe({
                // The subject carries untyped values: only lists get through, and only their
                // MotionMenu items, so [menuA, "x"] becomes [menuA]. On an error the empty handler
                // ends the subscription without a crash.
                if (it is List<*>) motionMenu(it.filterIsInstance<MotionMenu>())
            }, {})
        )
        val userSubscriber = UserSubscriber(this)
        disposables.add(
            viewModel.infoSubject.observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Only User values reach UserSubscriber; anything else on the subject is ignored.
                if (it is User) userSubscriber(it)
            }, {})
        )
        // Draws the guest or signed-in header at once, before any user info has come back.
        refreshUserHeader(v_2.H() > 0)
    }

    override fun onResume() {
        super.onResume()
        // User info is fetched only for a signed-in user, while the menu is fetched on every
        // resume, for guests too.
        if (v_2.H() > 0) {
            viewModel.refreshUserInfo()
        }
        viewModel.getUserCenterMotionMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the subscriptions but keeps the composites usable, so onViewCreated can
        // add to them again when the view is recreated; after dispose() every later addition would
        // be disposed at once.
        disposables.clear()
        disposables11.clear()
    }

    fun getAccountViewModel(): AccountViewModel = mAccountViewModel

    /**
     * Lets Function1<Unit, Unit> actions such as CopyUserAction serve as click listeners by
     * calling them with Unit.
     */
    private fun click(view: View, action: (Unit) -> Unit) {
        view.setOnClickListener { action(Unit) }
    }

    /** Runs the action for a signed-in user; a guest is sent to the login screen instead. */
    fun runIfLoggedIn(action: () -> Unit) {
        if (v_2.H() > 0) {
            action()
            return
        }
        SignInNavigation.i(requireContext(), "mine")
    }

    /** A tap on the header of a guest opens the login screen. */
    fun handleClick() {
        runIfLoggedIn(HeaderLaunch(this))
    }

    fun openFacebookPage() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + getString(R.string.facebook_app_id))))
    }

    /** Shows the guest header, or the signed-in one until the user's info arrives. */
    fun refreshUserHeader(loggedIn: Boolean) {
        val user = binding.accountCenterUser
        // The copy icon and the id show only when signed in; in that case the nick and the avatar
        // are left untouched.
        user.imgCopy.visibility = if (loggedIn) View.VISIBLE else View.GONE
        user.headerId.visibility = if (loggedIn) View.VISIBLE else View.GONE
        if (!loggedIn) {
            user.headerNick.text = getString(R.string.login_or_register)
            user.headerAvatar.setImageResource(R.drawable.yl_img_sign_user)
        }
    }
}
