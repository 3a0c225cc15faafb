/*
 * Builds the feedback form, or a reply form when the "reply" argument is true, with a type picker,
 * an image grid, a counted text box and a submit button. onCreate reads the arguments,
 * onCreateView inflates and binds the layout, and onViewCreated wires the views, listeners and Rx
 * streams. Submit results come back as Message items on the view model's subject and end in
 * setupCallBack, which finishes the host activity on code 200. The binding lives only between
 * onCreateView and onDestroyView, where the result subscription is also cleared, while the image
 * adapter and picker launcher live as long as the fragment.
 */
package com.evbetor.app.ui.setting.feedback.submit

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.a1_2
import androidx.recyclerview.widget.GridLayoutManager

import bindings.FeedbackBinding
import config.GlobalConfig
import app.ui.dialogs.LoadingDialog
import app.util3.AppUtils as DisplayUtils
import model.Message

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.evbetor.app.ui.accountcenter.record.subscribe.RecordItemChildClickListener
import com.evbetor.app.ui.accountcenter.record.subscribe.RecordItemClickListener
import com.mirotro.academy.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.k_2
import io.reactivex.internal.operators.observable.n0_2

import rx.scheduler.RxSchedulers

import textwatch.TextViewAfterTextChangeEvent
import textwatch.TextViewInitialValueObservable

class SubmitFeedBackFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! in this class assumes
     * the view is alive.
     */
    var binding: FeedbackBinding? = null
    lateinit var mLoadingDialog: LoadingDialog

    var isReply: Boolean = false
    var feedId: Int = 0
    /**
     * Created on first access, which onCreateView forces; the same instance then serves every view
     * the fragment creates.
     */
    val mViewModel: SubmitFeedBackViewModel by lazy {
        SubmitFeedBackViewModel(v_2.r0())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults stand: a new feedback, feedId 0 and feedType 1.
        arguments?.let {
            isReply = it.getBoolean("reply", false)
            feedId = it.getInt("feed_id", 0)
            feedType = it.getInt("feed_type", 1)
        }

        GlobalConfig.INSTANCE.handler = android.os.Handler(android.os.Looper.getMainLooper())
    }

    /**
     * Holds the result subscription. onDestroyView calls clear rather than dispose, so the
     * container still accepts the new subscription when the view is recreated.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.cqsc_feed_back_frag, container, false)
        binding = FeedbackBinding.bind(inflate)
        // creates the lazy view model before the view is set up
        mViewModel

        return inflate
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        mViewModel.e()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subject is hidden so downstream code cannot push into it, and results are observed
        // on the RxSchedulers scheduler. k_2 gets a consumer that dismisses mLoadingDialog, and
        // the subscriber casts each item to Message before calling setupCallBack; errors go to
        // Functions.ERROR_CONSUMER.
        val aTry = k_2(
            mViewModel.subject
                .hide()
                .observeOn(RxSchedulers.getScheduler()),
            FunctionConsumer(0) { _: Any? ->
                mLoadingDialog.dismiss()
            },
            Functions.emptyConsumer<Any>(),
            Functions.EMPTY_ACTION
        ).subscribe(
            FunctionConsumer(1) { setupCallBack(it as Message) },
            Functions.ERROR_CONSUMER,
            Functions.EMPTY_ACTION
        )
        // Tracked so onDestroyView drops it and a later result does not reach a fragment without a
        // view.
        disposables.add(aTry)
        binding!!.toolbarTitle.setText(getString(if (isReply) R.string.feed_back_reply_title else R.string.i_need_feedback))
        binding!!.feedBackEditInput.setHint(getString(if (isReply) R.string.feed_back_content_reply_hint else R.string.feed_back_content_hint))
        binding!!.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding!!.toolbar.setNavigationOnClickListener(SubmitClickListener(this, 0))
        val typeTitleString = getString(R.string.feed_back_type_title)
        val spannableString = SpannableStringBuilder(typeTitleString)
        val numberSpan = ForegroundColorSpan(Color.parseColor("#D0021B"))
        // Colours only the final character of the title: for a 10-character title the span runs
        // from 9 to 10. The title must be non-empty, since a start of -1 makes setSpan throw.
        spannableString.setSpan(numberSpan, typeTitleString.length - 1, typeTitleString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding!!.typeTitle.setText(spannableString)
        // Assigned after the result subscription above, so no result may be delivered before this
        // line runs, or the lateinit access in the dismiss consumer throws.
        mLoadingDialog = LoadingDialog(requireContext())
        mLoadingDialog.setMessage(getString(R.string.feed_back_img_uploading))
        binding!!.submitButton.setText(getString(if (isReply) R.string.feed_back_commit_reply else R.string.feed_back_commit))
        // In reply mode the type picker is hidden, so feedType keeps the value from the arguments.
        binding!!.typeGroup.visibility = if (isReply) View.GONE else View.VISIBLE
        binding!!.imageGrid.layoutManager = GridLayoutManager(requireContext(), 4)
        binding!!.imageGrid.adapter = getImgAdapter()
        binding!!.imageGrid.addOnItemTouchListener(RecordItemClickListener(this, 5))

        binding!!.imageGrid.addOnItemTouchListener(RecordItemChildClickListener(this, 2))

        binding!!.typeGrid.setItemClickListener(SubmitFeedBackCallback(this))
        binding!!.submitButton.setOnClickListener(SubmitClickListener(this, 1))
        // Cleared first so a recreated view holds exactly one TextView per entry of
        // use_feed_items.
        binding!!.typeGrid.removeAllViews()
        for ((index, item) in resources.getStringArray(R.array.use_feed_items).withIndex()) {
            val tv = TextView(requireContext())
            tv.gravity = Gravity.CENTER
            tv.setPadding(0, DisplayUtils.dpToPxFloat(7F).toInt(), 0, DisplayUtils.dpToPxFloat(7F).toInt())
            if (index == 0) {
                tv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorAccent
                    )
                )
                tv.setBackgroundResource(R.drawable.bg_feed_back_item_type)
            } else {
                tv.setTextColor(Color.parseColor("#000000"))
                tv.setBackgroundResource(R.drawable.bg_feed_back_item_type_other)
            }
            // 90dp wide; -2 is WRAP_CONTENT, so the height follows the text plus the 7dp padding
            // above and below.
            tv.layoutParams = LinearLayoutCompat.LayoutParams(DisplayUtils.dpToPx(90), -2)
            tv.text = item
            binding!!.typeGrid.addView(tv)
        }
        // counts the input, and cuts it back to 200 characters once it grows past 500
        k_2(
            n0_2(
                k_2(
                    TextViewInitialValueObservable(binding!!.feedBackEditInput, 0),
                    FunctionConsumer(2) { event ->
                        event as TextViewAfterTextChangeEvent
                        val length = event.editable?.length ?: 0
                        // Not capped: 350 characters show "350/200", since only text past 500 is
                        // cut back.
                        binding!!.editCount.text = String.format("%s/%s", length, 200)
                    },
                    Functions.emptyConsumer<Any>(),
                    Functions.EMPTY_ACTION
                ),
                FunctionConsumer(3) { textViewAfterTextChangeEvent ->
                    textViewAfterTextChangeEvent as TextViewAfterTextChangeEvent
                    val length = textViewAfterTextChangeEvent.editable?.length ?: 0
                    // 200 * 2.5f is 500.0, so 500 characters stay and 501 pass this check; the Int
                    // length is widened to Float for the comparison.
                    length > 200 * 2.5f
                },
                2
            ),
            FunctionConsumer(4) { event ->
                event as TextViewAfterTextChangeEvent
                binding!!.editCount.text = String.format("%s/%s", 200, 200)
                // Keeps the first 200 characters; the range is valid because the length here is
                // above 500.
                event.editable?.delete(200, event.editable!!.length)
            },
            Functions.emptyConsumer<Any>(),
            Functions.EMPTY_ACTION
        ).e()
    }

    /**
     * Defaults to 1 and is overwritten from "feed_type" in onCreate.
     */
    var feedType = 1
    /**
     * Scoped to the fragment rather than the view, so picked images and the add tile survive
     * onDestroyView and reappear when the grid is rebuilt.
     */
    private val mViewImgAdapter: SubmitFeedBackImgAdapter by lazy { SubmitFeedBackImgAdapter() }

    fun getImgAdapter(): SubmitFeedBackImgAdapter = mViewImgAdapter

    /**
     * Registered in a property initializer, which runs during construction; the activity result
     * API requires registration before the fragment is started.
     */
    val imagePickLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(),
        SubmitFeedBackCallback(this)
    )

    /**
     * Counts only ImageItem entries, so the add tile is left out. For example, 3 images show "3/4"
     * with the "3" in accent colour. With none, it shows a plain "0/4".
     */
    fun updateImageCount() {
        val mutableList: Iterable<MultiItemEntity> = getImgAdapter().data
        val destination: MutableCollection<ImageItem> = ArrayList()
        for (element in mutableList) {
            if (element is ImageItem) {
                destination.add(element)
            }
        }
        val size = destination.size
        if (size <= 0) {
            binding!!.imageGridCount.text = "0/4"
        } else {
            val spannableString =
                SpannableStringBuilder(String.format("%s/%s", size.toString(), 4))
            // The span covers only index 0, which is the whole count while it has one digit.
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
                0,
                1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding!!.imageGridCount.text = spannableString
        }
    }

    private fun setupCallBack(message: Message) {
        // On code 200 the success or reply text goes to i_2.u and the host activity finishes;
        // otherwise desc and code pass through l_2.m first and the form stays open.
        if (message.code == 200) {
            i_2.u(
                requireContext(),
                getString(if (isReply) R.string.feed_back_reply_success else R.string.feed_back_success)
            )
            requireActivity().finish()
        } else {
            i_2.u(requireContext(), l_2.m(requireContext(), message.desc, message.code))
        }
    }
}
