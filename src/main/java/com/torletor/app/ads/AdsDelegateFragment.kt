/*
 * Relays ad events from the shared AdsCacheManager to a host fragment for the pages passed in its
 * "pages" argument. onAttach subscribes to the manager's config changes and to the view model's
 * reward stream, and registers adCallback as the manager's configSource; onDestroy clears both.
 * When a page's ad is ready and a host is set, the host gets onAdLoaded and then onParamsReady;
 * otherwise, a page that has a config gets onRewardGranted. showAd resets the reward flags, takes
 * the page's cached placement state, starts the next load and shows the ad. The reward stream and
 * onAdDismissed together decide when the host gets onAdClosed.
 */
package com.torletor.app.ads

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import io.reactivex.disposables.CompositeDisposable

import app.model.ActionResult
import model.AdModel

import rx.scheduler.RxSchedulers

class AdsDelegateFragment : Fragment() {

	/**
	 * Holds the config and reward subscriptions made in onAttach until onDestroy clears them.
	 */
	private val mDisposable by lazy { CompositeDisposable() }

	private val adManager by lazy {
		AdsCacheManager.instance
	}

	/**
	 * Read lazily; with no "pages" argument the list is empty, so config changes deliver nothing.
	 */
	private val pages: ArrayList<String> by lazy { arguments?.getStringArrayList("pages") ?: arrayListOf() }

	@Suppress("UNCHECKED_CAST")
	private val mViewModel by viewModels<AdsDelegateViewModel>(factoryProducer = {
		object : ViewModelProvider.Factory {
			override fun <T : ViewModel> create(modelClass: Class<T>): T = AdsDelegateViewModel(pages, v_2.i()) as T
		}
	})

	/**
	 * resumed, pendingReward and rewardAmount are reset by showAd. resumed turns true in
	 * onAdDismissed, and pendingReward holds a reward that arrived before then.
	 */
	var resumed = false
	var pendingReward = false
	var rewardAmount = 0

	private val adCallback = object : AdManagerConfigLoadedCallback {
		override fun loaded(pages: Map<String, AdModel?>) {
			// Refreshes every page in the loaded map, not only this delegate's pages.
			pages.keys.forEach { refreshAd(it) }
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The emitted Boolean is ignored: each config change re-checks every page that has a
		// config.
		val adDelegate = { _: Boolean ->
			pages.forEach { target ->
				if (adManager.getAdConfig(target) != null) {
					deliverAd(target)
				}
			}
		}
		val adConfigs = adManager.configChangeSubject.observeOn(RxSchedulers.getScheduler())
			.subscribe { adDelegate(it) }
		val rewardHandler = { result: ActionResult ->
			rewardAmount = if (result.code == 0 && result.status != 0) result.status else result.code
			if (resumed) {
				onAdClosed(rewardAmount)
			} else {
				pendingReward = true
			}
			if (result.success) {
				v_2.A(true)
			}
		}
		val reward = mViewModel.adReward.hide().observeOn(RxSchedulers.getScheduler())
			.subscribe { rewardHandler(it) }
		mDisposable.addAll(adConfigs, reward)
		// The manager keeps one callback, so a later delegate replaces this one; onDestroy relies
		// on that.
		adManager.configSource = adCallback
	}

	private fun deliverAd(page: String) {
		// The host must be set first, or even a ready ad falls through to the reward branch.
		if (adManager.isAdReady(page) && hostFragment != null) {
			val adModel = adManager.getAdConfig(page)
			if (adModel != null) {
				onAdLoaded(page to adModel)
				val ad = adManager.getAd(page)
				onParamsReady(linkedMapOf(page to ad))
			}
		} else {
			// 检查广告是否已领取奖励
			val adModel = adManager.getAdConfig(page)
			if (adModel != null) {
				val interval = adModel.interval
				val received = adModel.status
				val lastReceived = adModel.lastTime
				// 已领取奖励，且仍在间隔时间内
				if (received != 0 && System.currentTimeMillis() - lastReceived < interval * 1000L) {
					onRewardGranted(adModel.position to adModel)
					return
				} else if (received != 0 && System.currentTimeMillis() - lastReceived >= interval * 1000L) {
					// 已领取奖励，且已超过间隔时间
					onRewardGranted(adModel.position to adModel)
					return
				} else if (received == 0) {
					// 未领取奖励
					onRewardGranted(adModel.position to adModel)
					return
				}
			}
		}
	}

	/**
	 * 缓存中是否有可用广告
	 * @param page 栏位
	 */
	fun hasAd(page: String) = adManager.isAdReady(page)

	/** The ad manager holding the pages' configs. */
	fun configStore() = adManager

	/**
	 * 缓存中有广告时，重新向宿主页面推送该栏位的广告
	 */
	fun refreshAd(page: String) {
		if (adManager.isAdReady(page) && hostFragment != null) {
			// Unlike deliverAd, this passes the config even when it is null.
			onAdLoaded(page to adManager.getAdConfig(page))
			onParamsReady(linkedMapOf(page to adManager.getAd(page)))
		}
	}

	/**
	 * 向宿主页面推送该栏位的广告
	 */
	fun pushAd(page: String) {
		deliverAd(page)
	}

	/**
	 * 减少该栏位广告的剩余显示次数
	 */
	private fun decrementAdShowNum(page: String) {
		mViewModel.decrementAdConfigShowNum(page)
	}

	fun showAd(page: String) {
		resumed = false
		pendingReward = false
		rewardAmount = 0
		// A page with no placement id loads nothing, and no case of the when below matches.
		val adUnitId = adManager.pageToPlacement[page]
		var ad: PlacementState? = null
		if (adUnitId != null) {
			// Removing the state means each cached ad is shown at most once; the loadAd call below
			// fetches the next one.
			val cached = adManager.stateCache.remove(adUnitId)
			// 读取 lateinit 的 context，未初始化时抛出异常
			adManager.context
			adManager.loadAd(page, adUnitId)
			// An expired cached state is dropped, so ad stays null and nothing is shown.
			if (cached == null || !cached.isExpired()) {
				ad = cached
			}
		}
		when (ad) {
			is RewardedPlacementState -> {
				val instance = ad.rewardedAd
				if (instance != null) {
					instance.show(requireActivity(), AdRewardListener(page, this))
					decrementAdShowNum(page)
					// Only this page is pushed to the host again right after it is shown.
					if (page == "welfare_task") {
						pushAd(page)
					}
				}
			}
			is PendingPlacementState -> decrementAdShowNum(page)
			is InterstitialPlacementState -> {
				val instance = ad.interstitialAd
				if (instance != null) {
					// The user id and the page go to the server with the reward.
					val options = ServerSideVerificationOptions.Builder()
						.setUserId("${v_2.H()}")
						.setCustomData(page)
						.build()
					// The verification options must be set before show so they go out with the
					// reward.
					instance.setServerSideVerificationOptions(options)
					instance.setFullScreenContentCallback(AdFullScreenCallback(page, this))
					instance.show(requireActivity(), AdRewardListener(page, this))
				}
			}
		}
	}

	@SensorsDataInstrumented
	override fun onResume() {
		super.onResume()
		FragmentTrackHelper.trackFragmentResume(this)
	}

	override fun onPause() {
		super.onPause()
		FragmentTrackHelper.trackFragmentPause(this)
	}

	override fun onDestroy() {
		super.onDestroy()
		mDisposable.clear()
		// Clears the callback only if it is still this one, so another delegate's registration
		// survives.
		if (adManager.configSource === adCallback) {
			adManager.configSource = null
		}
	}

	private fun onAdLoaded(pair: Pair<String, AdModel?>) {
		// The host must implement AdsEventListener, or this cast throws ClassCastException.
		hostFragment?.let { (it as AdsEventListener).onAdLoaded(pair) }
	}

	private fun onRewardGranted(pair: Pair<String, AdModel>) {
		hostFragment?.let { (it as AdsEventListener).onRewardGranted(pair) }
	}

	private fun onAdClosed(rewardAmount: Int) {
		hostFragment?.let { (it as AdsEventListener).onAdClosed(rewardAmount) }
	}

	private fun onParamsReady(map: LinkedHashMap<String, PlacementState?>) {
		hostFragment?.let { (it as AdsEventListener).onParamsReady(map) }
	}

	/** The shown ad closed: a reward that arrived while it showed goes to the host now. */
	internal fun onAdDismissed() {
		resumed = true
		if (pendingReward) {
			pendingReward = false
			onAdClosed(rewardAmount)
		}
	}

	internal fun onAdFailedToShow(page: String) {
		hostFragment?.let { (it as AdsEventListener).onAdFailed(page) }
	}

	internal fun onRewardEarned(page: String) {
		// A page without a config triggers no reward load.
		adManager.getAdConfig(page)?.let { model ->
			mViewModel.loadReward(model.rewardId, model.rewardType)
		}
	}

	/**
	 * 接收广告回调的宿主页面
	 */
	var hostFragment: Fragment? = null

	/** The host that gets this delegate's ad events. */
	fun setAdInteractionChangedListener(host: Fragment) {
		hostFragment = host
	}

	companion object {
		/** A delegate for the given ad pages (its "pages" argument). */
		@JvmStatic
		fun newInstance(pages: ArrayList<String>) = AdsDelegateFragment().apply {
			arguments = Bundle().apply { putStringArrayList("pages", pages) }
		}
	}

	@SensorsDataInstrumented
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
	}

	@SensorsDataInstrumented
	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
	}

	@SensorsDataInstrumented
	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
	}
}
