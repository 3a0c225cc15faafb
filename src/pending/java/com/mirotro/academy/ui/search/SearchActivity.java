/*
 * Runs the book search screen: a text box drives a paged result list, and a three-column grid
 * shows hot keywords, saved search words ("notes") and recommended books while the box is empty.
 * Each edit cancels pending presenter work; empty text brings the grid back, while other text
 * resets paging, starts a search and hides the grid. The presenter answers through the SearchView
 * callbacks below. The grid is built by a chain in which showSearchHistory asks for note history
 * and showNoteHistory asks for recommended books, so its sections arrive in that order. Item types
 * 1–5 and 31–33 decide how rows are placed, removed and clicked.
 */
package com.mirotro.academy.ui.search;

import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.analytics.core.event.EventReporter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.network.core.db.table.NoteTable;
import com.network.core.http.RequestParams;
import com.network.core.log.Logger;
import com.mirotro.academy.R;
import com.mirotro.academy.analytics.BookEventTracker;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.core.account.UserManager;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.model.pojo.ClassBookBean;
import com.mirotro.academy.model.pojo.ExhibitionBean;
import com.mirotro.academy.model.pojo.ShelfBookBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.listpage.adapter.CommRvAdapter;
import com.mirotro.academy.ui.search.adapter.ExhibitionQuickAdapter;
import com.mirotro.academy.ui.search.presenter.SearchPresenter;
import com.mirotro.academy.ui.search.view.SearchView;
import com.mirotro.academy.util.SpUtils;
import com.mirotro.academy.util.BookNavigator;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.widget.SearchTextWatcher;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;
import com.youth.xframe.a.c_2;
import com.youth.xframe.widget.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SearchView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.search_view)
    AppCompatEditText etSearch;
    @Bind(R.id.rv_content)
    RecyclerView mRecyclerView;
    @Bind(R.id.rv_exhibition)
    RecyclerView mRvExhibition;

    // 数据请求获取图书列表
    private CommRvAdapter commAdapter;

    private ExhibitionQuickAdapter exhibitionAdapter;

    /**
     * Holds the current keyword and the next offset; a new object is made for each new keyword,
     * and load-more resends this same one.
     */
    private RequestParams requestParams;

    /**
     * Count of results already shown for the current keyword; zero marks the next response as a
     * first page.
     */
    private int offset = 0;

    /**
     * Placement id taken from the last recommendation response and sent with recommended-book
     * click events.
     */
    private int position = 0;

    private PageStateHelper loadHelper;

    /**
     * Read from preferences with default 1 and passed to both the note-history and
     * recommended-book loads.
     */
    private int hotSearchType;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected SearchPresenter newPresenter() {
        return new SearchPresenter();
    }

    @Override
    public void initView() {
        hotSearchType = SpUtils.getInt(SearchActivity.this, AppConstants.HOT_SEARCH_TYPE, 1);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 搜索结果展示
        commAdapter = new CommRvAdapter(R.layout.item_book_case_2, null);


        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the row at layout position 0 gets extra top space, so the list starts below
                // the toolbar without gaps between later rows.
                int position = parent.getChildLayoutPosition(view);
                if (position == 0) {
                    outRect.top = c_2.a(26.0F);
                }
            }
        };

        mRecyclerView.addItemDecoration(decoration);

        mRecyclerView.setAdapter(commAdapter);
        // Scrolling near the end of mRecyclerView calls onLoadMoreRequested for the next page.
        commAdapter.setOnLoadMoreListener(this, mRecyclerView);

        commAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到详情页
                Logger.d("TAG", " 搜索结果展示数据信息 >>>>>>>>>>>>>");
                if (adapter.getData().size() > 0) {
                    // position indexes the adapter's data list directly, because the result
                    // adapter has no header rows.
                    BooksBean booksBean = (BooksBean) adapter.getData().get(position);

                    // 统计搜索
                    if (booksBean != null) {
                        Logger.d("TAG", "点击搜索结果信息 事件统计  EVENT_SEARCH_BOOK>>>>>>>>>>>>>" + booksBean.getBook_id());
                        // Events for signed-out users are reported with user id 0; a signed-in id
                        // is narrowed to int.
                        int userId = 0;
                        if (UserManager.getInstance().isLogin()) {
                            userId = (int) UserManager.getInstance().getUser().user_id;
                        }
                        HashMap<String, String> params = new HashMap<>();
                        params.put("book_id", booksBean.getBook_id() + "");
                        EventReporter.report("search_book", userId, params);
                        BookEventTracker.trackSearchBook(userId, booksBean.getBook_id());
                        BookNavigator.openBookDetail(SearchActivity.this, booksBean.getBook_id());
                    }
                }
            }
        });

        exhibitionAdapter = new ExhibitionQuickAdapter(SearchActivity.this, null);
        // Three columns; each row's getSpanSize decides how many it fills, so a header can span 3
        // while book cells take 1 each.
        GridLayoutManager layoutManage = new GridLayoutManager(this, 3);
        mRvExhibition.setLayoutManager(layoutManage);
        exhibitionAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return exhibitionAdapter.getData().get(position).getSpanSize();
            }
        });
        mRvExhibition.setAdapter(exhibitionAdapter);

        loadHelper = new PageStateHelper(this, mRecyclerView);

    }

    @Override
    public void initData() {
        // Fresh parameters exist before any text is typed, and the null argument starts the
        // hot-key, notes, recommendations chain.
        requestParams = new RequestParams();
        ((SearchPresenter) mPresenter).showSearchHistory((String) null);
    }

    // 监听
    @Override
    public void initListener() {
        exhibitionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read before the switch because both branches need its position in the
                // grid.
                ExhibitionBean exhibitionBean = exhibitionAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.image_delete:
                        NoteTable noteTable = exhibitionBean.getNoteTable();
                        List<NoteTable> noteTables = new ArrayList<>();
                        noteTables.add(noteTable);
                        ((SearchPresenter) mPresenter).showNoteHistory(noteTables, position);
                        break;
                    case R.id.cl_clear_note:
                        ((SearchPresenter) mPresenter).showNoteHistory(null, -1);
                        break;
                    default:
                        break;
                }
            }
        });

        exhibitionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int itemType = exhibitionAdapter.getItemViewType(position);
                ExhibitionBean exhibitionBean = exhibitionAdapter.getData().get(position);
                switch (itemType) {
                    // Types 31–33 are clicked the same way: open the row's book, if it has one,
                    // and report it with the current placement id.
                    case 31:
                    case 32:
                    case 33:
                        // 跳转至详情
                        int userId = 0;
                        if (UserManager.getInstance().isLogin()) {
                            userId = (int) UserManager.getInstance().getUser().user_id;
                        }
                        BooksBean booksBean = exhibitionBean.getBooksBean();
                        if (booksBean != null) {
                            Logger.d("TAG","点击了搜索页推荐的书籍>>>>>>>>>>>>EVENT_SEARCH_RECOMMEND_BOOK");
                            Logger.d("TAG","点击了搜索页推荐的书籍>>>>>>>>>>>> "+ booksBean.getBook_id());
                            Logger.d("TAG","点击了搜索页推荐的书籍>>>>>>>>>>>> ");
                            HashMap<String, String> params = new HashMap<>();
                            params.put("book_id", booksBean.getBook_id() + "");
                            params.put("position", SearchActivity.this.position + "");
                            BookEventTracker.trackSearchRecommendBook(userId, booksBean.getBook_id(), SearchActivity.this.position);
                            EventReporter.report("search_recommend_book", userId, params);
                            BookNavigator.openBookDetail(SearchActivity.this, booksBean.getBook_id());

                        }
                        break;
                    case 3:
                        // Setting the text fires the text watcher below, so tapping a saved word
                        // runs a new search.
                        etSearch.setText(exhibitionBean.getNoteTable().word);
                        CharSequence text = etSearch.getText();
                        if (text instanceof Spannable) {
                            // The cursor is moved to the end of the inserted word so further
                            // typing appends to it.
                            Selection.setSelection((Spannable) text, text.length());
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        exhibitionAdapter.setHotKeyListener(new ExhibitionQuickAdapter.OnHotKeyClickListener() {
            @Override
            public void onHotKeyClick(String hotWord) {
                // As with a saved word, this triggers the watcher and therefore a search.
                etSearch.setText(hotWord);
                CharSequence text = etSearch.getText();
                if (text instanceof Spannable) {
                    Selection.setSelection((Spannable) text, text.length());
                }
            }
        });

        etSearch.addTextChangedListener(new SearchTextWatcher(new SearchTextWatcher.TextChangeListener() {
            @Override
            public void onTextChanged(String s) {
                // The box is read again rather than using s, so the search uses exactly what the
                // field now holds.
                String text = etSearch.getText().toString();
                // 发起新请求的时候=要打断上一次请求
                if (mPresenter != null
                        && ((SearchPresenter) mPresenter).compositeDisposable != null
                        && ((SearchPresenter) mPresenter).compositeDisposable.hasDisposables()) {
                    ((SearchPresenter) mPresenter).compositeDisposable.dispose();
                }
                if (TextUtils.isEmpty(text)) {
                    // A null result makes displayBookResult show the grid again and hide the
                    // result list.
                    displayBookResult(null);
                } else {
                    Logger.d("TAG", "统计搜索ThirdpartyAnalytics>>>>>>search");
                    BookEventTracker.trackSearch();
                    // A new keyword restarts paging: offset 0 and a new parameter object, so no
                    // previous keyword or offset carries over.
                    offset = 0;
                    requestParams = new RequestParams();
                    requestParams.put("keyword", text);
                    requestParams.put("offset", offset);
                    ((SearchPresenter) mPresenter).search(requestParams);
                    // The loading state is shown on mRecyclerView until displayBookResult or
                    // showLoadError replaces it.
                    loadHelper.showLoading();

                    // 搜索时，将推荐内容隐藏
                    mRvExhibition.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        }));
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search;
    }


    @Override
    public void onLoadMoreRequested() {
        // 滑动加载时，之前的请求要中断
        if (mPresenter != null
                && ((SearchPresenter) mPresenter).compositeDisposable != null
                && ((SearchPresenter) mPresenter).compositeDisposable.hasDisposables()) {
            ((SearchPresenter) mPresenter).compositeDisposable.dispose();
        }
        ((SearchPresenter) mPresenter).search(requestParams);
    }

    /*搜索结果显示*/

    @Override
    public void displayBookResult(ClassBookBean classBookBean) {
        String text = etSearch.getText().toString();
        //输入为空时返回数据
        if (classBookBean == null || TextUtils.isEmpty(text) || text.length() == 0) {
            mRvExhibition.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            return;
        }

        List<BooksBean> list = classBookBean.getData();
        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        if (mRvExhibition.getVisibility() == View.VISIBLE) {
            mRvExhibition.setVisibility(View.GONE);
        }
        // A zero offset means this response is the first page. Only then is the keyword saved as
        // history and the list replaced; an empty first page shows the empty state.
        if (offset == 0) {
            // urlParamsMap keeps a list of values per key; the first value of "keyword" is the
            // word that was searched.
            List<String> keyword = requestParams.urlParamsMap.get("keyword");
            if (keyword != null && keyword.size() > 0) {
                ((SearchPresenter) mPresenter).saveSearchWord(keyword.get(0));
            }
            commAdapter.setNewData(list);

            if (list == null || list.size() == 0) {
                loadHelper.showEmpty();
            }
        } else {
            commAdapter.addData(list);
            // A page with fewer than 10 items is treated as the last one, so the adapter stops
            // asking for more.
            if (list == null || list.size() < 10) {
                commAdapter.loadMoreEnd();
            } else {
                commAdapter.loadMoreComplete();
            }
        }
        // Example: a first page of 10 sets offset to 10 and sends that with the next request; a
        // following page of 4 appends, ends loading and leaves offset 14.
        if (list != null) {
            offset += list.size();
        }
        requestParams.put("offset", offset);
    }

    @Override
    public void showSearchHistory(List<String> hotKeys) {
        // Hot keys go in at index 0 as one type-2 row, so they stay on top even if other rows were
        // added first.
        exhibitionAdapter.addData(0 ,new ExhibitionBean(null, null, hotKeys, 2));
        ((SearchPresenter) mPresenter).loadNoteHistory(hotSearchType);
    }

    @Override
    public void showNoteHistory(List<NoteTable> noteTables) {
        // The type-1 title and type-4 footer are added only around at least one type-3 note row,
        // so an empty history adds nothing.
        if (noteTables != null && noteTables.size() > 0) {// 有笔记展示才添加头布局
            exhibitionAdapter.addData(new ExhibitionBean(getResources().getString(R.string.search_note_title), null, null, 1));
            for (NoteTable table : noteTables) {
                exhibitionAdapter.addData(new ExhibitionBean(null, table, null, 3));
            }
            exhibitionAdapter.addData(new ExhibitionBean(null, null, null, 4));
        }
        Logger.d("执行热门加载");
        ((SearchPresenter) mPresenter).loadHotBooks(hotSearchType);

    }

    @Override
    public void showRecommendBooks(ShelfBookBean recommendBookBean) {
        // Stores the placement id for the click events on types 31–33. Books are then added after
        // a type-5 title row.
        position = recommendBookBean.getPos_id();
        List<BooksBean> books = recommendBookBean.getData();
        exhibitionAdapter.addData(new ExhibitionBean(getResources().getString(R.string.search_alluser_look), null, null, 5));
        for (int i = 0; i < books.size(); i++) {
            exhibitionAdapter.addData(new ExhibitionBean(books.get(i), i));
        }

    }

    @Override
    public void addNoteRecord(String word, long id) {
        List<ExhibitionBean> data = exhibitionAdapter.getData();

        // 首先查询笔记标题有没有插入
        boolean isFirstNote = true;
        // The whole list is scanned for a type-1 title, because a note section without one needs
        // its title and footer first.
        for (ExhibitionBean bean : data) {
            if (bean.getItemType() == 1) {
                isFirstNote = false;
            }
        }
        if (isFirstNote) {
            // 首先插入笔记标题
            if (exhibitionAdapter.getData().size() > 0) {// 已经插入其它模块的时候，需要向后位移
                exhibitionAdapter.addData(1, new ExhibitionBean(getResources().getString(R.string.search_note_title), null, null, 1));
                exhibitionAdapter.addData(2, new ExhibitionBean(null, null, null, 4));
            } else {
                exhibitionAdapter.addData(0, new ExhibitionBean(getResources().getString(R.string.search_note_title), null, null, 1));
                exhibitionAdapter.addData(1, new ExhibitionBean(null, null, null, 4));
            }
        }
        // A negative id adds no note row. When data is [hot keys, title, footer, ...], the first
        // row is not a title, so the note goes to index 2: [hot keys, title, note, footer, ...].
        // When the title is at index 0, the note goes to index 1.
        if (id >= 0) {
            data = exhibitionAdapter.getData();
            NoteTable noteTable = new NoteTable(id, word);
            if (data.size() > 1 && data.get(0).getItemType() != 1) {// 别的都存在，笔记内容上移两位
                exhibitionAdapter.addData(2, new ExhibitionBean(null, noteTable, null, 3));
            } else {
                exhibitionAdapter.addData(1, new ExhibitionBean(null, noteTable, null, 3));
            }
        }

    }

    @Override
    public void onNoteRemoved(boolean succeed, int position) {
        List<ExhibitionBean> data = exhibitionAdapter.getData();
        if (succeed) {
            // 单条删除
            if (position > 0) {
                data.remove(position);
                exhibitionAdapter.notifyItemRemoved(position);
                boolean hasNote = false;
                for (ExhibitionBean bean : data) {
                    if (bean.getItemType() == 3) {
                        hasNote = true;
                    }
                }
                if (!hasNote) {// 没有笔记要删除头尾
                    Iterator<ExhibitionBean> iterator = data.iterator();
                    while (iterator.hasNext()) {
                        int type = iterator.next().getItemType();
                        if (type == 1) {
                            iterator.remove();
                        }
                        if (type == 4) {
                            iterator.remove();
                        }
                    }
                    exhibitionAdapter.notifyDataSetChanged();
                }
            } else {// 清空操作
                Iterator<ExhibitionBean> iterator = data.iterator();
                while (iterator.hasNext()) {
                    int type = iterator.next().getItemType();
                    if (type == 3 ||
                            type == 1 ||
                            type == 4) {
                        iterator.remove();
                    }
                }
                exhibitionAdapter.notifyDataSetChanged();
            }

        } else {
            XToast.c(getResources().getString(R.string.booklog_error));
        }
    }


    @Override
    public void showToast(String msg) {
        XToast.a(msg);
    }

    @Override
    public void showLoadError(String msg) {
        // The adapter is told that this page failed, so its load-more state does not stay in
        // loading.
        commAdapter.loadMoreFail();
        XToast.a(getResources().getString(R.string.xloading_no_network_text));
    }
}
