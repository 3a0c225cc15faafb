/*
 * Shows the home page of one section: a banner header, a navigation row and titled groups of books
 * in a grid, with pull-to-refresh, retry and a lazy first load. The section comes from the
 * arguments set by newInstance, and initView gives it to the presenter before any load can start.
 * Results arrive in stages. showBanners fills the banner and attaches its header once.
 * showNavigation wraps the navigation entries into one list item and passes it to the presenter's
 * loadBookLists. showHomeData appends the book groups to a navigation list and replaces the
 * adapter's data. Taps on books, navigation entries and banners log or report events and then open
 * other pages through BookNavigator.
 */
package com.mirotro.academy.ui.home.bookcase.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.analytics.event.report.EventReporter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.network.core.log.Logger;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;
import com.mirotro.academy.analytics.BookEventTracker;
import com.mirotro.academy.data.user.UserManager;
import com.mirotro.academy.model.pojo.BannerBean;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.model.pojo.HomeBean;
import com.mirotro.academy.model.pojo.NavigationBean;
import com.mirotro.academy.model.pojo.OptimizeHomeBean;
import com.mirotro.academy.ui.base.BaseFragment3;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.home.bookcase.presenter.GirlBookcasePresenter;
import com.mirotro.academy.ui.home.bookcase.adapter.MultipleItemQuickAdapter;
import com.mirotro.academy.ui.home.bookcase.view.GirlBookcaseView;
import com.mirotro.academy.util.BookNavigator;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.widget.CatchErrorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GirlFragment extends BaseFragment3 implements SwipeRefreshLayout.OnRefreshListener,
        GirlBookcaseView {

    private BGABanner banner;
    private View bannerHeaderView;
    @Bind(R.id.rv_content)
    RecyclerView mRecyclerView ;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh ;
    /**
     * Holds the section id read in initView; it goes to the presenter and to every navigation
     * target opened from this page.
     */
    private int section;
    private MultipleItemQuickAdapter adapter ;
    private PageStateHelper loadingHelper;

    /**
     * Stays true while the banner header has not been attached; showBanners clears it, so later
     * calls only replace the banner data instead of adding a second header.
     */
    private boolean headerAdded = true;

    @Override
    protected BasePresenter createPresenter() {
        return createGirlPresenter();
    }

    public static GirlFragment newInstance(int section){
        Bundle bundle = new Bundle();
        // initView reads this back, falling back to 1 when the key is missing.
        bundle.putInt("section",section);
        GirlFragment girlFragment = new GirlFragment();
        girlFragment.setArguments(bundle);
        return girlFragment;
    }

    protected GirlBookcasePresenter createGirlPresenter(){
        return new GirlBookcasePresenter();
    }

    @Override
    public void showBanners(List<BannerBean> banners) {
        // banner and bannerHeaderView are created in initHeaderView, so initView must run before
        // this.
        banner.setData(R.layout.item_banner,banners,null);
        if (headerAdded) {
            headerAdded = false;
            adapter.addHeaderView(bannerHeaderView);
        }

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The section reaches the presenter here, before lazyLoad, refresh or retry can ask it to
        // load.
        section = getArguments().getInt("section",1);
        ((GirlBookcasePresenter) presenter).setSection(section);
        loadingHelper = new PageStateHelper(getContext(),mRecyclerView);
        // scrollToTop casts this manager to LinearLayoutManager, so any replacement must stay a
        // subclass of it.
        mRecyclerView.setLayoutManager(new CatchErrorManager(getContext(),3));
        mRecyclerView.setHasFixedSize(true);
        adapter = new MultipleItemQuickAdapter(getContext(),null);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Each item supplies its own span count, so items can take different widths; i
                // indexes the adapter's data list, without the header.
                return adapter.getData().get(i).getSpanSize();
            }
        });
        adapter.openLoadAnimation(2);
        // Keeps the banner header visible alongside the adapter's empty view when there is no
        // data.
        adapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this);
        // The header must exist before showBanners runs, and the listeners need the adapter and
        // loadingHelper created above.
        initHeaderView();
        initListeners();
    }

    @Override
    public void showError(String msg) {
        // Shows the error page, whose retry calls loadData, and stops the pull-to-refresh spinner.
        loadingHelper.showError();
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showHomeData(List<OptimizeHomeBean> navigations, List<HomeBean> bookLists) {
        // A null navigation list is replaced by an empty one, so the book groups still show.
        // Example: one navigation item plus groups of 2 and 3 books gives 1 + (1+2) + (1+3) = 8
        // items.
        if (navigations==null){
            navigations=new ArrayList<>();
        }
        for (int i = 0; i < bookLists.size(); i++) {
            HomeBean homeBean = bookLists.get(i);
            if (homeBean!=null){
                List<BooksBean> books = homeBean.getBooks();
                // Each group gets a title item, and the first-group flag is true only for index 0,
                // so if the first group is null no title gets it. Each book gets its index within
                // its group, which restarts at 0 for every group.
                navigations.add(new OptimizeHomeBean(homeBean.getName(),homeBean.getType(),i==0,homeBean.getPos_id()));
                for (int j=0; j<books.size(); j++){
                    navigations.add(new OptimizeHomeBean(homeBean.getType(), books.get(j), j));
                }
            }
        }

        // Replaces all adapter data, so a refresh rebuilds the page rather than appending to it.
        adapter.setNewData(navigations);
        scrollToTop();
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showNavigation(List<NavigationBean> navigationBeans) {
        List<OptimizeHomeBean> list = new ArrayList<>();
        // Puts all navigation entries into a single item, which becomes the first element of the
        // list loadBookLists receives.
        list.add(new OptimizeHomeBean(navigationBeans));

        ((GirlBookcasePresenter) presenter).loadBookLists(list);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        ((GirlBookcasePresenter) presenter).loadData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and refreshData both reload through loadData; the spinner is set on here
        // and stopped in showHomeData or showError.
        swipeRefresh.setRefreshing(true);
        ((GirlBookcasePresenter) presenter).loadData();
    }

    private void initListeners(){
        loadingHelper.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingHelper.showLoading();
                ((GirlBookcasePresenter) presenter).loadData();
            }
        });

        adapter.setItemClickListener(new MultipleItemQuickAdapter.ItemClickListener() {
            @Override
            public void onBookClick(BooksBean bookId, int position) {
                // A null book is ignored. The position given by the adapter goes both to
                // BookEventTracker and into the position parameter.
                if (bookId!=null){
                    Logger.debug("TAG","女生  首页推荐为书籍点击事件统计EVENT_HOME_RECOMMEND_BOOK");
                    Logger.debug("TAG","女生  首页推荐为书籍点击事件统计 getBook_id:  "+bookId.getBook_id());
                    Logger.debug("TAG","女生  首页推荐为书籍点击事件统计 positionid:  "+position);
                    // Events use user id 0 when no one is logged in.
                    int userId = 0;
                    if (UserManager.getInstance().isLogin()) {
                        userId = (int) UserManager.getInstance().getUser().user_id;
                    }
                    HashMap<String, String> paramMap = new HashMap<>();
                    paramMap.put("book_id", bookId.getBook_id() + "");
                    paramMap.put("position", position + "");
                    BookEventTracker.trackHomeRecommendBook(userId,position,bookId.getBook_id());
                    EventReporter.onEvent("home_recommend_book",userId, paramMap);
                    BookNavigator.openBookDetail(getContext(),bookId.getBook_id());
                }
            }

            @Override
            public void onNavigationClick(NavigationBean navigation) {
                if (navigation!=null){
                    String app_link = navigation.getApp_link();
                    //排行榜名为:ranking
                    if (!TextUtils.isEmpty(app_link) && "ranking".equals(app_link)){
                        BookNavigator.openRanking(getActivity(),section);
                    }else if (!TextUtils.isEmpty(app_link) && "genre".equals(app_link)){
                        //category
                        BookNavigator.openCategory(getActivity(),section,navigation.getTitle());
                    }else if (!TextUtils.isEmpty(app_link) && "topic".equals(app_link)){
                        //专题
                        BookNavigator.openTopic(getActivity(),navigation.getTitle(),section);
                    }else if(!TextUtils.isEmpty(app_link) && "done".equals(app_link)){
                        //已完结
                        Logger.debug("okgo完结完结完结:");
                        // A done link opens the book list of kind over.
                        BookNavigator.openBookList(getActivity(),"over",navigation.getTitle(),0,null,section);
                    }else {
                        //免费
                        BookNavigator.openBookList(getActivity(),"free",navigation.getTitle(),0,null,section);
                    }
                }
            }
        });
    }


    private void initHeaderView() {
        bannerHeaderView = View.inflate(getActivity(), R.layout.layout_banner, null);
        banner = (BGABanner) bannerHeaderView.findViewById(R.id.banner);
        banner.setAdapter(new BGABanner.Adapter<View, BannerBean>() {
            @Override
            public void fillBannerItem(BGABanner bgaBanner, View view, final BannerBean bannerBean, int i) {
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                // The placeholder and the error image are the same, so a failed load looks the
                // same as one still loading.
                ImageLoader.with(GirlFragment.this)
                        .load(bannerBean.getCover())
                        .placeholder(R.mipmap.default_h_img)
                        .error(R.mipmap.default_h_img)
                        .into(imageView);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.debug("TAG","首页Banner点击事件EVENT_BANNER_BOOK");
                        Logger.debug("TAG",">>>>>>>>>>>>"+bannerBean.getType());
                        Logger.debug("TAG",">>>>>>>>>>>>"+bannerBean.getBook_id());
                        // Only banner types that contain the text book report an event and open
                        // the detail page; other types are only logged.
                        if (bannerBean.getType().contains("book")){
                            int userId = 0;
                            if (UserManager.getInstance().isLogin()) {
                                userId = (int) UserManager.getInstance().getUser().user_id;
                            }
                            //传入book_id
                            HashMap<String, String> paramMap = new HashMap<>();
                            paramMap.put("book_id", bannerBean.getBook_id() + "");
                            EventReporter.onEvent("banner_book",userId, paramMap);
                            BookEventTracker.trackBannerBook(userId,bannerBean.getBook_id());
                            BookNavigator.openBookDetail(getContext(),bannerBean.getBook_id());
                        }else {
                            Logger.debug("TAG","点击的是个链接 >>>>>>>>>>>>"+bannerBean.getType());
                        }
                    }
                });

            }
        });
    }
    @Override
    protected void lazyLoad(boolean isVisibleToUser) {
        // needLoad makes the first load happen once, on the first visible call; every later call,
        // visible or not, only scrolls to the top.
        if (isVisibleToUser && needLoad) {
            Logger.debug("加载数据！！！！select");
            needLoad = false;
            loadingHelper.showLoading();
            ((GirlBookcasePresenter) presenter).loadData();
        }else {
            scrollToTop();
        }
    }

    private void scrollToTop() {
        // The adapter is null before initView, and its data may be empty, so lazyLoad can call
        // this early without scrolling.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        // FreeFragment uses the same layout; both bind rv_content and swipe_refresh from it.
        return R.layout.frag_home_book_city_comm;
    }
}
