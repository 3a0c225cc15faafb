/*
 * Shows a grid of free books with pull-to-refresh, an error page with retry and an empty page.
 * Loading starts lazily the first time the page becomes visible. Results arrive in two steps.
 * showBooks builds the first section and passes the partial list, with the saved gender, to the
 * presenter's loadGenderBooks. showBookList appends the gender section and gives the whole list to
 * the adapter. Tapping a book reports a click event, chosen by comparing the book's position id
 * with positionId, and then opens the book's detail page.
 */
package com.mirotro.academy.ui.home.bookcase.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.analytics.event.report.EventReporter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.network.core.log.Logger;
import com.mirotro.academy.R;
import com.mirotro.academy.analytics.BookEventTracker;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.data.user.UserManager;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.model.pojo.FreeHomeBean;
import com.mirotro.academy.ui.base.BaseFragment3;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.home.bookcase.presenter.FreeBookcasePresenter;
import com.mirotro.academy.ui.home.bookcase.adapter.FreeItemQuickAdapter;
import com.mirotro.academy.ui.home.bookcase.view.FreeBookcaseView;
import com.mirotro.academy.util.BookNavigator;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.util.SpUtils;
import com.mirotro.academy.widget.CatchErrorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FreeFragment extends BaseFragment3 implements SwipeRefreshLayout.OnRefreshListener,
        FreeBookcaseView {
    @Bind(R.id.rv_content)
    RecyclerView mRecyclerView ;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh ;
    FreeItemQuickAdapter adapter ;
    private PageStateHelper loadingHelper;
    /**
     * Holds the recommendation id from the latest showBooks call, and is 0 until then; a tapped
     * book counts as recommended when its getPosid equals this value.
     */
    private int positionId=0;


    @Override
    protected BasePresenter createPresenter() {
        return createFreePresenter();
    }

    public static FreeFragment newInstance(){
        FreeFragment freeFragment = new FreeFragment();
        return freeFragment;
    }

    protected FreeBookcasePresenter createFreePresenter(){
        return new FreeBookcasePresenter();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // scrollToTop casts this manager to LinearLayoutManager, so any replacement must stay a
        // subclass of it.
        mRecyclerView.setLayoutManager(new CatchErrorManager(getContext(),3));
        mRecyclerView.setHasFixedSize(true);
        // The adapter starts with no data; its list is filled only by setNewData in showBookList.
        adapter= new FreeItemQuickAdapter(getContext(),null);
        adapter.openLoadAnimation(2);
        loadingHelper = new PageStateHelper(getContext(),mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Each item supplies its own span count, so items can take different widths; i
                // indexes the adapter's data list.
                return adapter.getData().get(i).getSpanSize();
            }
        });
        swipeRefresh.setOnRefreshListener(this);
        loadingHelper.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry calls refreshBooks, the same call as pull-to-refresh, not loadBooks.
                loadingHelper.showLoading();
                ((FreeBookcasePresenter) presenter).refreshBooks();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                FreeHomeBean  freeHomeBean =  adapter.getData().get(i);
                // Only item types 31, 32 and 33 react to taps; any other type falls through the
                // switch and does nothing.
                switch (freeHomeBean.getItemType()){
                    case 31:
                    case 32:
                    case 33:
                        //用户点击事件  打印点击的位置
                        Logger.debug("TAG","免费页面   》》》》"+i);
                        // Events use user id 0 when no one is logged in.
                        int userId = 0;
                        if (UserManager.getInstance().isLogin()) {
                            userId = (int) UserManager.getInstance().getUser().user_id;
                        }
                        Logger.debug("TAG","免费页面   freeHomeBean》》》》"+freeHomeBean.getPosid());
                        Logger.debug("TAG","免费页面   position_id》》》》"+positionId);
                        HashMap<String, String> paramMap = new HashMap<>();
                        paramMap.put("book_id", freeHomeBean.getBooksBean().getBook_id()+"");
                        //判断是否是待推荐位的书籍
                        if (freeHomeBean.getPosid()==positionId){
                            paramMap.put("position", freeHomeBean.getPosid()+"");
                            Logger.info("免费书籍统计 待推荐位书籍统计");
                            BookEventTracker.trackRecommendPositionBook(userId,freeHomeBean.getBooksBean().getBook_id(),freeHomeBean.getPosid());
                            EventReporter.onEvent("search_recommend_book",userId, paramMap);

                        }else {
                            Logger.info("免费书籍统计");
                            BookEventTracker.trackFreeBook(userId,freeHomeBean.getBooksBean().getBook_id());
                            EventReporter.onEvent("search_book",userId, paramMap);
                        }
                        BookNavigator.openBookDetail(getContext(),freeHomeBean.getBooksBean().getBook_id());
                        break;

                }

            }
        });
    }

    @Override
    public void refreshData() {
        // Runs the base refresh and then loadBooks, unlike onRefresh and retry, which call
        // refreshBooks.
        super.refreshData();
        ((FreeBookcasePresenter) presenter).loadBooks();
    }

    @Override
    protected void lazyLoad(boolean isVisibleToUser) {
        // needLoad makes the first load happen once, on the first visible call; every later call,
        // visible or not, only scrolls to the top.
        if (isVisibleToUser && needLoad) {
            Logger.debug("加载数据！！！！select");
            needLoad = false;
            loadingHelper.showLoading();
            ((FreeBookcasePresenter) presenter).loadBooks();
        }else {
            scrollToTop();
        }
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        ((FreeBookcasePresenter) presenter).refreshBooks();
    }

    @Override
    public void showError(String msg) {
        // Stops the spinner so a failed pull-to-refresh does not keep spinning, then shows the
        // error page whose retry is set up in initView.
        swipeRefresh.setRefreshing(false);
        loadingHelper.showError();
    }

    @Override
    public void showBooks(List<BooksBean> books, int recommendID) {
        List<FreeHomeBean> booksBeens = new ArrayList<>();
        positionId = recommendID;
        //打印测试
        Logger.debug("TAG",">>>>>>>>>position_id>>>>>>>>>>>>  "+positionId);
        // With null or empty books no title row is added and the list stays empty, but
        // loadGenderBooks still runs, so the gender section can still load.
        if (books!=null&&books.size()>0){
            //目前阅读
            booksBeens.add(new FreeHomeBean(getResources().getString(R.string.free_nowboook),0L,1));
            for (int i=0;i<books.size();i++){
                //待推荐位书籍
                booksBeens.add(new FreeHomeBean(books.get(i),i,recommendID));
            }
        }
        // Gender is read from shared preferences and defaults to 0 when none was saved.
        int gender = SpUtils.getInt(getContext(), AppConstants.KEY_GENDER,0);
        ((FreeBookcasePresenter) presenter).loadGenderBooks(booksBeens,gender,true);
    }

    @Override
    public void showBookList(List<FreeHomeBean> list, List<BooksBean> books,long BookCaseSize, int gender, boolean hideLoadMore) {
        // A title and book rows are added only when gender books exist. The title uses the boy
        // string when gender equals GENDER_BOY and the girl string otherwise, and these books get
        // -1 rather than a recommendation id.
        if (books!=null&&books.size()>0){
            int type = 2;
            String title = gender==AppConstants.GENDER_BOY ?getResources().getString(R.string.free_boy):getResources().getString(R.string.free_gril);
            list.add(new FreeHomeBean(title,BookCaseSize,type)) ;

            for (int i=0;i<books.size();i++){
                list.add(new FreeHomeBean(books.get(i),i,-1));
            }
        }
        // When hideLoadMore is true the list is only extended; the adapter, spinner and empty page
        // are left untouched.
        if (!hideLoadMore) {
            swipeRefresh.setRefreshing(false);
            adapter.setNewData(list);
            scrollToTop();
            // The empty page appears only when neither section produced an item.
            if (list.size() == 0) {
                loadingHelper.showEmpty();
            }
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
        // GirlFragment uses the same layout; both bind rv_content and swipe_refresh from it.
        return R.layout.frag_home_book_city_comm;
    }
}
