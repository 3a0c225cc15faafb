package com.torletor.app.ads

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.view.View

import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.work.l0_2
import androidx.work.impl.model.e_2
import androidx.work.impl.model.l_2

import com.google.android.gms.internal.ads.zi_2
import com.google.android.gms.internal.ads.zzbxd
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.ViewModelFactory
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elritix.data.database.Function1Adapter

import io.reactivex.disposables.a_2
import io.reactivex.internal.functions.b_2
import io.reactivex.internal.operators.observable.k_2

import app.model.ActionResult
import model.AdModel

import rx.scheduler.RxSchedulers

/**
 * Headless delegate that forwards ad events to hostFragment; the host must implement
 * AdsEventListener or the casts below throw.
 */
class AdsDelegateFragment : Fragment() {

	private val mDisposable by lazy { a_2() }

	private val adManager by lazy {
		AdsCacheManager.instanceLazy.value
	}

	/**
	 * With no "pages" argument the list is empty and no page is delivered.
	 */
	private val pages: ArrayList<String> by lazy { arguments?.getStringArrayList("pages") ?: arrayListOf() }

	private val mViewModel by viewModels<AdsDelegateViewModel>(factoryProducer = { ViewModelFactory(pages) })

	var resumed = false
	var pendingReward = false
	var rewardAmount = 0

	private val adCallback = object : AdManagerConfigLoadedCallback {
		override fun loaded(pages: Map<String, AdModel?>) {
			pages.keys.forEach { refreshAd(it) }
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		val adDelegate = { _: Boolean ->
			pages.forEach { target ->
				if (adManager.getAdConfig(target) != null) {
					deliverAd(target)
				}
			}
		}
		// On every config change, delivers an ad for each page that has a config; the subscription
		// is disposed in onDestroy.
		val adConfigs = k_2(
			adManager.configChangeSubject.c(RxSchedulers.getScheduler()),
			Function1Adapter(10, adDelegate),
			b_2.d,
			b_2.c
		).e()
		// Status is used only when code is 0, e.g. code 0 and status 5 give 5, code 3 gives 3.
		// When resumed is false the amount is kept and pendingReward is set.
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
		val reward = k_2(
			AdUtils.createSubjectObservable(mViewModel.configSubject, mViewModel.configSubject).c(RxSchedulers.getScheduler()),
			Function1Adapter(11, rewardHandler),
			b_2.d,
			b_2.c
		).e()
		mDisposable.d(adConfigs, reward)
		// Cleared again in onDestroy so the manager stops calling this fragment.
		adManager.configSource = adCallback
	}

	private fun deliverAd(page: String) {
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

	/**
	 * 缓存中有广告时，重新向宿主页面推送该栏位的广告
	 */
	fun refreshAd(page: String) {
		if (adManager.isAdReady(page) && hostFragment != null) {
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

	/**
	 * Reset first so a reward from an earlier show is not carried over.
	 */
	fun showAd(page: String) {
		resumed = false
		pendingReward = false
		rewardAmount = 0
		val adUnitId = adManager.pageAdUnits[page]
		var ad: CachedAd? = null
		if (adUnitId != null) {
			// The cached ad is taken out and a fresh load starts for the same unit; an expired one
			// is dropped and nothing is shown.
			val cached = adManager.cachedAds.remove(adUnitId)
			// 读取 lateinit 的 context，未初始化时抛出异常
			adManager.context
			adManager.loadAd(page, adUnitId)
			if (cached == null || !cached.isExpired()) {
				ad = cached
			}
		}
		when (ad) {
			is RewardedAd -> {
				val instance = ad.instance
				if (instance != null) {
					instance.b(requireActivity())
					decrementAdShowNum(page)
					// Only this page is pushed to the host again right after a rewarded show.
					if (page == "welfare_task") {
						pushAd(page)
					}
					adManager.getAdConfig(page)?.let { model ->
						mViewModel.loadReward(model.rewardId, model.rewardType)
					}
				}
			}
			is AdView -> decrementAdShowNum(page)
			is InterstitialAd -> {
				val instance = ad.instance
				if (instance != null) {
					val builder = e_2(13, false)
					builder.b = ""
					builder.c = ""
					builder.b = "${v_2.H()}"
					builder.c = page
					val options = l_2(builder)
					try {
						// A failed remote call is only logged; the ad is still shown.
						instance.a?.z1(zzbxd(options.b as String, options.c as String))
					} catch (e: RemoteException) {
						zi_2.B("#007 Could not call remote method.", e)
					}
					instance.c.a = AdFullScreenCallback(page, this)
					instance.b(requireActivity(), l0_2(page, 7, this))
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
		// Disposing here ends both subscriptions made in onAttach.
		mDisposable.e()
		adManager.configSource = null
	}

	/**
	 * These callbacks do nothing while hostFragment is null.
	 */
	private fun onAdLoaded(pair: Pair<String, AdModel?>) {
		hostFragment?.let { (it as AdsEventListener).onAdLoaded(pair) }
	}

	private fun onRewardGranted(pair: Pair<String, AdModel>) {
		hostFragment?.let { (it as AdsEventListener).onRewardGranted(pair) }
	}

	private fun onAdClosed(rewardAmount: Int) {
		hostFragment?.let { (it as AdsEventListener).onAdClosed(rewardAmount) }
	}

	private fun onParamsReady(map: Map<String, CachedAd?>) {
		hostFragment?.let { (it as AdsEventListener).onParamsReady(map) }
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
