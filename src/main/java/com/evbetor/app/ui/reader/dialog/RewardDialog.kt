/*
 * Shows a bottom-anchored gift picker for one book: a four-column grid of eight fixed reward
 * items, where item 0 is sent by watching a rewarded ad and the others cost coins. The commit
 * button's text, background and enabled state are recomputed from three inputs: the selected
 * index, whether the ad delegate holds an ad for "reward_item_list", and coinCount. This happens
 * whenever the selection, ad loading or the balance stream changes. Paid items go straight to the
 * view model's reward call, while the ad item reaches it from onAdClosed. A LOADED result on
 * userInfoSubject then reports the sent item's image to listener and closes the dialog.
 */
package com.evbetor.app.ui.reader.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.google.android.gms.measurement.internal.w_2
import androidx.core.os.bundleOf
import com.torletor.app.ads.AdsCacheManager
import com.jakewharton.rxbinding3.view.clicks
import com.mirotro.academy.R
import com.torletor.app.ads.AdsDelegateFragment
import com.torletor.app.ads.AdsEventListener
import app.ui.binding.RewardDialogBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.model.RewardItem
import sc.ErrorInfo
import state.LoadState

class RewardDialog : DialogFragment(), AdsEventListener {
    /**
     * Receives the image resource of the sent gift once a reward succeeds; when null, success
     * still dismisses the dialog.
     */
    var listener: ProgressCallback? = null

    /**
     * Book id from the arguments; 0 when there are no arguments or no "book_id" entry. It feeds
     * the view model factory on first use.
     */
    private val mBookId by lazy { arguments?.getInt("book_id", 0) ?: 0 }
    /**
     * Built through the factory with mBookId and 0 and scoped to this fragment's ViewModelStore,
     * so a recreated view gets the same instance.
     */
    private val mViewModel: RewardViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(mBookId, 0)).get(RewardViewModel::class.java)
    }
    /**
     * Reuses an ads child fragment already registered under the tag, and otherwise builds one
     * configured for the single page "reward_item_list"; onViewCreated decides whether it still
     * needs adding.
     */
    private val mAdsFragment: AdsDelegateFragment by lazy {
        (childFragmentManager.findFragmentByTag("AdsDelegateFragment") as? AdsDelegateFragment)
                ?: AdsDelegateFragment().apply { arguments = bundleOf("pages" to arrayListOf("reward_item_list")) }
    }

    /**
     * Filled in onCreate: index 0 is the free ad-backed item with price 0, and indices 1 to 7 are
     * paid items in rising price order.
     */
    lateinit var rewardItems: ArrayList<RewardItem>
    private val mAdapter: RewardListAdapter by lazy { RewardListAdapter() }
    fun getAdapter(): RewardListAdapter = mAdapter
    fun getAdsFragment(): AdsDelegateFragment = mAdsFragment
    private val disposables = CompositeDisposable()
    lateinit var mBinding: RewardDialogBinding

    /**
     * Sum of coin and premium from the latest rewardSubject value. It stays 0 until the first
     * emission, so every paid item shows the get-coins text until then.
     */
    var coinCount = 0
    /**
     * Current grid selection, starting at item 1 (price 150); 0 means the ad item. onAdLoaded
     * forces it to 0 when an ad is available.
     */
    var selectedIndex = 1
    /**
     * Index of the paid item last submitted, kept apart from selectedIndex so a selection change
     * while the request runs does not alter the report.
     */
    private var sentIndex = 1

    override fun dismiss() {
        super.dismiss()
        // Disposing rather than clearing means any disposable added afterwards is disposed at
        // once, so a dismissed instance cannot resubscribe.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() drops the view-bound subscriptions but keeps the container usable for the next
        // onViewCreated.
        disposables.clear()
    }

    /**
     * With an ad ready for the page, this switches the selection to the ad item and enables the
     * button. Otherwise it greys the button out, showing the no-count text only when the cached
     * config's status is 0; a missing config falls to the watch-ad text.
     */
    override fun onAdLoaded(adsConfigs: Pair<String, model.AdModel>) {
        if (mAdsFragment.hasAd("reward_item_list")){
            mBinding.commitButton.text = requireContext().getString(R.string.send_gift_watch_ad)
            mBinding.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
            mBinding.commitButton.isEnabled = true
            selectedIndex = 0
            mAdapter.selectedPosition = 0
            mAdapter.notifyDataSetChanged()
        }else{
            if(AdsCacheManager.instance.getAdConfig("reward_item_list")?.status == 0){
                mBinding.commitButton.text = requireContext().getString(R.string.send_gift_no_count)
            }else{
                mBinding.commitButton.text = requireContext().getString(R.string.send_gift_watch_ad)
            }
            mBinding.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg_gray)
            mBinding.commitButton.isEnabled = false
        }
    }

    override fun onParamsReady(adsItems: LinkedHashMap<String, *>) {
    }

    override fun onRewardGranted(adsConfig: Pair<String, model.AdModel>) {

    }

    override fun onAdFailed(page: String) {

    }

    override fun onAdClicked(page: String) {

    }

    /**
     * The id passed by the ads delegate goes to the same reward call used for paid items;
     * sentIndex is left unchanged here.
     */
    override fun onAdClosed(id: Int) {
        mViewModel.reward(id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Prices are compared with coinCount; with 320 coins, items 1 and 2 (150, 300) show the
        // send text and item 3 (500) shows get-coins. The second value is the id sent to reward.
        rewardItems = arrayListOf(
                RewardItem(getString(R.string.gift_dialog_item_1), 412, 0, "FREE", R.drawable.ic_send_gift1),
                RewardItem(getString(R.string.gift_dialog_item_2), 187, 150, getString(R.string.premium_unit), R.drawable.ic_send_gift2),
                RewardItem(getString(R.string.gift_dialog_item_3), 188, 300, getString(R.string.premium_unit), R.drawable.ic_send_gift3),
                RewardItem(getString(R.string.gift_dialog_item_4), 189, 500, getString(R.string.premium_unit), R.drawable.ic_send_gift4),
                RewardItem(getString(R.string.gift_dialog_item_5), 190, 1000, getString(R.string.premium_unit), R.drawable.ic_send_gift5),
                RewardItem(getString(R.string.gift_dialog_item_6), 191, 1500, getString(R.string.premium_unit), R.drawable.ic_send_gift6),
                RewardItem(getString(R.string.gift_dialog_item_7), 192, 3000, getString(R.string.premium_unit), R.drawable.ic_send_gift7),
                RewardItem(getString(R.string.gift_dialog_item_8), 193, 5000, getString(R.string.premium_unit), R.drawable.ic_send_gift8)
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Plain Dialog with the bottom-sheet style; onStart then sizes its window.
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so sizing comes from the window set up in onStart.
        mBinding = RewardDialogBinding.bind(layoutInflater.inflate(R.layout.dialog_new_reward, null, false))
        return mBinding.b()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also {
            // Full-screen transparent window: contentLayout covers it, and a tap there dismisses,
            // acting as an outside-tap close.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setGravity(Gravity.BOTTOM)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing first keeps the list at eight items when the view is recreated, since the
        // lazily built adapter outlives the view.
        mAdapter.data.clear()
        mAdapter.selectedPosition = selectedIndex
        mAdapter.addData(rewardItems)
        // Four columns, so the eight items form two rows.
        mBinding.rewardList.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.rewardList.adapter = mAdapter
        // Re-derives the button from the same inputs as onAdLoaded and rewardSubject. Paid items
        // always enable it and show send or get-coins by comparing coinCount with the price; 200
        // coins on item 2 (300) gives get-coins.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            selectedIndex = position
            if(selectedIndex == 0){
                if (mAdsFragment.hasAd("reward_item_list")){
                    mBinding.commitButton.text = requireContext().getString(R.string.send_gift_watch_ad)
                    mBinding.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                    mBinding.commitButton.isEnabled = true
                }else{
                    if(AdsCacheManager.instance.getAdConfig("reward_item_list")?.status == 0){
                        mBinding.commitButton.text = requireContext().getString(R.string.send_gift_no_count)
                    }else{
                        mBinding.commitButton.text = requireContext().getString(R.string.send_gift_watch_ad)
                    }
                    mBinding.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg_gray)
                    mBinding.commitButton.isEnabled = false
                }
            }else{
                mBinding.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                mBinding.commitButton.isEnabled = true
                if (coinCount >= rewardItems[position].price) {
                    mBinding.commitButton.text = requireContext().getString(R.string.gift_dialog_send)
                } else {
                    mBinding.commitButton.text = requireContext().getString(R.string.get_coins_dia)
                }
            }
            mAdapter.selectedPosition = selectedIndex
            mAdapter.notifyDataSetChanged()
        }
        // For the ad item the button is disabled right after the tap whether or not an ad was
        // shown. A later selection, onAdLoaded or rewardSubject emission re-enables it only if an
        // ad is then ready.
        disposables.add(mBinding.commitButton.clicks().subscribe {
            if(selectedIndex == 0){
                // 激励视频
                if(mAdsFragment.hasAd("reward_item_list")){
                    mAdsFragment.showAd("reward_item_list")
                }
                mBinding.commitButton.isEnabled = false
                mBinding.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg_gray)
            }else{
                if (coinCount >= rewardItems[selectedIndex].price) {
                    sentIndex = selectedIndex
                    mViewModel.reward(rewardItems[selectedIndex].id)
                    // Blocks a second submit until userInfoSubject emits, which re-enables the
                    // button for paid selections.
                    mBinding.commitButton.isEnabled = false
                } else {
                    // Not enough coins: open the payment screen
                    val intent = w_2.h(requireContext(), true, null, "details", 52)
                    startActivity(intent)
                }
            }
        })
        disposables.add(mBinding.closeButton.clicks().subscribe { this.dismiss() })
        disposables.add(mBinding.contentLayout.clicks().subscribe { this.dismiss() })
        // Carries the outcome of a reward call. Any emission re-enables the button for a paid
        // selection; LOADED reports and closes, ErrorInfo shows a message built from its text and
        // code, and other states only re-enable.
        disposables.add(mViewModel.userInfoSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            if(selectedIndex != 0){
                mBinding.commitButton.isEnabled = true
            }
            when (val status = it.status) {
                is LoadState.LOADED -> {
                    // Reads sentIndex, so it reports the gift that was actually sent.
                    listener?.onProgress(rewardItems[sentIndex].imageRes)
                    dismiss()
                }
                is ErrorInfo -> {
                    val message = l_2.m(requireContext(), status.message, status.code)
                    i_2.u(requireContext(), message)
                }
            }
        }.subscribe())
        disposables.add(mViewModel.rewardSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            // Balance is coin plus premium; 100 and 250 give 350, enough for item 2 (300) but not
            // item 3 (500). For paid items this path changes only the text, never the enabled
            // state.
            coinCount = it.coin + it.premium
            if(selectedIndex == 0){
                if (mAdsFragment.hasAd("reward_item_list")){
                    mBinding.commitButton.text = requireContext().getString(R.string.send_gift_watch_ad)
                    mBinding.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                    mBinding.commitButton.isEnabled = true
                }else{
                    if(AdsCacheManager.instance.getAdConfig("reward_item_list")?.status == 0){
                        mBinding.commitButton.text = requireContext().getString(R.string.send_gift_no_count)
                    }else{
                        mBinding.commitButton.text = requireContext().getString(R.string.send_gift_watch_ad)
                    }
                    mBinding.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg_gray)
                    mBinding.commitButton.isEnabled = false
                }
            }else{
                if (coinCount >= rewardItems[selectedIndex].price) {
                    mBinding.commitButton.text = requireContext().getString(R.string.gift_dialog_send)
                } else {
                    mBinding.commitButton.text = requireContext().getString(R.string.get_coins_dia)
                }
            }
        }.subscribe())

        // On first creation the delegate is added under the tag. When it already exists, as after
        // view recreation, it is pointed back at this dialog and pushAd is called for the page
        // instead.
        if(childFragmentManager.findFragmentByTag("AdsDelegateFragment") == null){
            mAdsFragment.hostFragment = this
            childFragmentManager.beginTransaction()
                    .add(mAdsFragment, "AdsDelegateFragment")
                    .commit()
        }else{
            mAdsFragment.hostFragment = this
            mAdsFragment.pushAd("reward_item_list")
        }
    }
}
