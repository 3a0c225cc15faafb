/*
 * Shows the genre screen: a horizontal strip of groups above a two-column grid of genres, both fed
 * from one GenreListData. onAttach reads the section argument and asks the view model for data.
 * onViewCreated wires both lists and subscribes to viewModel.subject, whose loading, data and
 * error states drive StateHelper and both controllers. Tapping a group scrolls the grid to that
 * group's title using GenreController.topMap, and tapping a genre opens GenreMoreActivity. The
 * binding and the subscription live only between onViewCreated and onDestroyView.
 */
package com.torletor.app.ui.genre

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListScrollListener
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.widget.StateHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.torletor.app.ui.bookstores.CallbackAdapter
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic.TopicItemClickListener
import com.torletor.app.ui.genre.more.GenreMoreActivity
import com.facebook.appevents.l_2
import group.deny.app.analytics.AnalyticsTracker
import app.model.GenreListData
import app.ui.binding.GenrePageBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import com.torletor.app.ui.bookstore.fragmnet.ConsumerFunction
import sc.BookExtensionPair
import util.StringUtils
import org.json.JSONObject
import rx.scheduler.RxSchedulers
import sc.ErrorInfo
import sc.ExtensionType
import sc.GenreLoadingState
import com.mirotro.academy.R

class GenreFragment : Fragment(), ScreenAutoTracker {

    /**
     * 是否同步顶部的导航栏
     */
    var syncTopTab = true
    /**
     * Set by scrollListToPosition only when the target lies below the last visible row;
     * pendingScroll marks that pendingPosition holds such a target.
     */
    var pendingPosition = 0
    var pendingScroll = false

    /**
     * The section argument as a string; null until onAttach reads it, or when the fragment was
     * given no arguments.
     */
    var section: String? = null

    /**
     * 数据绑定
     */
    var binding: GenrePageBinding? = null

    /**
     * 切换页面状态
     */
    lateinit var stateHelper: StateHelper

    /**
     * Built on first access, which onAttach makes only after assigning section, so the view model
     * gets the section number, or null without an argument.
     */
    val viewModel: GenreViewModel by lazy {
        GenreViewModel(v_2.d0(), section?.toInt())
    }

    /**
     * rx管理
     */
    private val disposables = CompositeDisposable()

    /**
     * 分区使用的控制器
     */
    private val topController: GenreTopController by lazy {
        GenreTopController().also { controller ->
            controller.setOnGenreItemClickedListener { index ->
                // 设置点击状态
                controller.setSelect(index)
                syncTopTab = false
                // index is a group index, and topMap turns it into the adapter position of that
                // group's title, falling back to 0 (the top) for an unknown group. Example: with
                // groups of 3 and 2 genres, tapping group 1 scrolls to position 4.
                binding!!.genrePageList.let { recyclerView ->
                    val position = getController().topMap[index] ?: 0 // 获取目标位置
                    scrollListToPosition(this, recyclerView, position)
                }
            }
        }
    }

    @get:JvmName("controllerLazy")
    private val controller: GenreController by lazy {
        // First accessed in onViewCreated, after onAttach has set section, so section reaches
        // every genre model. The click handler passes the genre's name and id and the same section
        // on to GenreMoreActivity, then logs a view_genres event.
        GenreController(section).also { controller ->
            controller.setOnGenreItemClickedListener {
                val context = requireContext()
                val intent = Intent(context, GenreMoreActivity::class.java)
                intent.putExtra("genre_name", it.name)
                intent.putExtra("genre_id", it.id)
                intent.putExtra("section", section)
                context.startActivity(intent)
                AnalyticsTracker.track(
                    "view_genres",
                    JSONObject().put("genres_id", it.id)
                )
            }
        }
    }

    companion object{
        /**
         * Chooses how to scroll from the adapter positions of the first and last attached
         * children. Example: with rows 4 to 9 on screen, target 2 smooth-scrolls up, target 12
         * smooth-scrolls down and records 12 as pending, and target 6 scrolls by the top of the
         * third attached child.
         */
        fun scrollListToPosition(fragment: GenreFragment,recyclerView: RecyclerView, position: Int) {
            val firstVisiblePosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0))
            val lastVisiblePosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1))

            when {
                position < firstVisiblePosition -> {
                    // 如果目标位置小于第一个可见位置，向上滚动
                    recyclerView.smoothScrollToPosition(position)
                }
                position > lastVisiblePosition -> {
                    // 如果目标位置大于最后一个可见位置，向下滚动
                    recyclerView.smoothScrollToPosition(position)
                    // 记录滚动标记
                    fragment.pendingPosition = position
                    fragment.pendingScroll = true
                }
                else -> {
                    // 如果目标位置在可见范围内，滚动到该位置
                    val index = position - firstVisiblePosition
                    // Keeps getChildAt within the attached children.
                    if (index >= 0 && index < recyclerView.getChildCount()) {
                        // A child's top is measured from the list's top edge, so scrolling by it
                        // moves that row to the top; with rows 4 to 9 visible and target 6, index
                        // is 2.
                        recyclerView.smoothScrollBy(0, recyclerView.getChildAt(index).top)
                    }
                }
            }
        }

    }


    /**
     * Gives the top strip's click handler the lazily built grid controller.
     */
    fun getController(): GenreController {
        return controller
    }

    override fun getScreenUrl(): String? {
        return "genres"
    }

    override fun getTrackProperties(): JSONObject? {
        return AdUtils.createJsonObject("\$title", "genres")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // section must be set before the next line first touches viewModel, whose lazy initializer
        // reads it.
        section = arguments?.getString("section")
        viewModel.requestGenreTypeList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container; the returned root is attached by the fragment
        // system.
        binding = GenrePageBinding.bind(
            inflater.inflate(
                R.layout.ts_genre_frag,
                container,
                false
            )
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone, so the binding is dropped. clear() then disposes the subscription made
        // in onViewCreated and still lets the next onViewCreated add a new one.
        binding = null
        viewModel.e()
        disposables.clear()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding!!.toolbarTitle.text = StringUtils.convertText(getString(R.string.genre_toolbar_title))
        binding!!.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding!!.toolbar.setNavigationOnClickListener (GenreFragmentClickListener(this,0))

        binding!!.genreRefresh.setScollUpChild(binding!!.genreStatus)
        stateHelper = StateHelper(binding!!.genreStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(
                R.drawable.ic_empty_common,
                this@GenreFragment.getString(R.string.empty_search_state)
            )
            setErrorState(this@GenreFragment.getString(R.string.state_error), GenreFragmentClickListener(this@GenreFragment,1))
        }
        /*顶部分区控制器*/
        val layoutManager1 = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.genreTopList.layoutManager = layoutManager1
        binding!!.genreTopList.adapter = topController.adapter

        /*具体分区控制器*/
        val layoutManager2 =
            GridLayoutManager(requireContext(), 2).apply { spanSizeLookup = controller.getSpanSizeLookup() }// 设置列数为 2
        binding!!.genrePageList.layoutManager = layoutManager2
        binding!!.genrePageList.adapter = controller.adapter
        binding!!.genrePageList.addItemDecoration(SpacingItemDecoration(19))
        binding!!.genrePageList.addOnScrollListener(ListScrollListener(this,3))


        binding!!.genreRefresh.setOnRefreshListener(TopicItemClickListener(this,1))

        // Each emission first stops the pull-to-refresh indicator, then switches on the state:
        // loading, loaded data, or an error.
        viewModel.subject.hide()
            .observeOn(RxSchedulers.getScheduler())
            .subscribe(
                ConsumerFunction(22) { pairs: BookExtensionPair<*> ->
                    binding!!.genreRefresh.setRefreshing(false)
                    when (val state = pairs.state) {
                        // GenreLoadingState and ExtensionType are matched by equality, ErrorInfo
                        // by type.
                        GenreLoadingState -> {
                            stateHelper.showLoading()
                        }

                        ExtensionType -> {
                            //解析数据
                            var genreData: GenreListData? = null
                            pairs.data?.let {
                                genreData = it as GenreListData
                            }
                            // No data or zero groups shows the empty state instead of feeding the
                            // controllers.
                            if (genreData == null || genreData!!.groups.isEmpty()) {
                                stateHelper.showEmpty()
                            } else {
                                // Both controllers get the same groups, so the strip's indexes
                                // line up with the keys of the grid controller's topMap.
                                topController.setData(genreData!!.groups)
                                controller.setData(genreData!!)
                                stateHelper.showContent()
                            }
                        }

                        is ErrorInfo -> {
                            l_2.m(
                                requireContext(), state.message, state.code
                            ).let {
                                stateHelper.setErrorMessage(it)
                            }
                            stateHelper.showError()
                        }
                    }
                }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION
            ).also {
                // Held in disposables so onDestroyView ends it along with the view.
                disposables.add(it)
            }


    }
}
