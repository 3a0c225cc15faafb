/*
 * Shows the reading history as a vertical list. A tap opens the book, the add button puts it on
 * the shelf, and in edit mode taps select rows for deletion. Two presenters share the work:
 * mPresenter, a ReadLogPresenter, loads and deletes the log, while a BookShelfHelper attached in
 * initView adds books to the shelf. Results return through showLocalBooks, which fills the
 * adapter's rows, and showShelfIds, which fills its shelf-id list. bindListeners uses the adapter
 * built in initView, and the first load waits for onStateChanged.
 */
package com.mirotro.academy.ui.home.shelf.fragment;

import android.content.Intent;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.analytics.sdk.event.EventReporter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.network.core.db.table.BookLocalTable;
import com.network.core.log.Logger;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.R;
import com.mirotro.academy.stats.BookEventTracker;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.data.user.UserManager;
import com.mirotro.academy.model.event.TabSwitchEvent;
import com.mirotro.academy.model.event.UpateShelfBookBean;
import com.mirotro.academy.ui.base.BaseFragment2;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.home.shelf.presenter.ReadLogPresenter;
import com.mirotro.academy.ui.home.shelf.adapter.BookDiffCallback;
import com.mirotro.academy.ui.home.shelf.adapter.ReadLogItemAdapter;
import com.mirotro.academy.ui.home.shelf.view.ReadLogView;
import com.mirotro.academy.ui.read.ReadBookActivity;
import com.mirotro.academy.ui.read.presenter.BookShelfHelper;
import com.mirotro.academy.ui.read.util.TextCipher;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.util.SpUtils;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;
import com.youth.xframe.widget.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReadLogItemFragment extends BaseFragment2 implements ReadLogView {
    @Bind(R.id.rv_shlef)
    RecyclerView mRvReadLog;

    public ReadLogItemAdapter adapter;
    /**
     * Set to false on the first qualifying onStateChanged, so that path loads the log only once.
     */
    public boolean firstLoad=true;

    public static ReadLogItemFragment newInstance() {
        ReadLogItemFragment fragment = new ReadLogItemFragment();
        return fragment;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_item_shelf;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createReadLogPresenter();
    }

    /**
     * Separate presenter used only for adding to the shelf; it is attached to this view in
     * initView and detached in onDestroy.
     */
    private BookShelfHelper presenter;




    protected ReadLogPresenter createReadLogPresenter() {
        return new ReadLogPresenter();
    }

    /**
     * Asks the presenter to reload; the books arrive later in showLocalBooks.
     */
    public void onDataChanged() {
        Logger.debug("阅读记录数据改变刷新");
        ((ReadLogPresenter)mPresenter).loadReadLog();
    }


    @Override
    public void initView(View view) {
        presenter = new BookShelfHelper();
        presenter.attachView(this);
        // Starts with no data, so BaseQuickAdapter uses an empty list, which showLocalBooks checks
        // to choose between a plain add and a diff.
        adapter = new ReadLogItemAdapter(R.layout.item_book_readlog, null);
        mRvReadLog.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        mRvReadLog.setAdapter(adapter);

        mRvReadLog.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap only flips the row's selection and never opens the book.
                if (ReadLogItemFragment.this.adapter.isEditType()) {
                    ReadLogItemFragment.this.adapter.toggleSelection(position);
                    Logger.debug("点击到点击到点击到");
                    return;
                }
                Logger.debug("TAG", "最近阅读书籍   阅读记录  >>>>>>　EVENT_RECENTS_BOOK　　");
                BookLocalTable bookBean = (BookLocalTable) ReadLogItemFragment.this.adapter.getData().get(position);
                if (bookBean != null) {
                    Logger.debug("TAG", "最近阅读书籍   　　" + bookBean.book_id);
                    Logger.debug("TAG", "最近阅读书籍   阅读记录  >>>>>>　EVENT_RECENTS_BOOK　　");
                    // Logged-out users are reported with user id 0. The same id goes to both the
                    // tracker and the analytics event, which gets the book id as a string.
                    int userId = 0;
                    if (UserManager.getInstance().isLogin()) {
                        userId = (int) UserManager.getInstance().getUser().user_id;
                    }
                    BookEventTracker.trackRecentBook(userId, bookBean.book_id);
                    HashMap hashMap = new HashMap();
                    hashMap.put("book_id",""+bookBean.book_id);
                    EventReporter.onEvent("recents_book",userId,hashMap);
                    Intent intent = new Intent(getActivity(),ReadBookActivity.class);
                    intent.putExtra("book_id",bookBean.book_id);
                    startActivity(intent);
                    return;

                }
            }
        });

        emptyViewHelper = new PageStateHelper(getContext(), mRvReadLog);
        View emptyView2 = View.inflate(getContext(), R.layout.shelf_layout_empty_view, null);
        emptyViewHelper.setEmptyView(emptyView2);
        // Retry switches back to content and reloads, so a new result can show the empty view
        // again.
        emptyViewHelper.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyViewHelper.showContent();
                onDataChanged();
            }
        });
        TextView tvTobookcase = (TextView)emptyView2.findViewById(R.id.tv_tobookcase);
        tvTobookcase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post((Object)new TabSwitchEvent(1));
            }
        });

    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BookLocalTable itemBook = (BookLocalTable) ReadLogItemFragment.this.adapter.getItem(position);
                if (view.getId() == R.id.add_book_shelf) {
                    // Logged-in users call the one-argument addToShelf, and logged-out users call
                    // the overload with 2.
                    if (UserManager.getInstance().isLogin()){
                        presenter.addToShelf(itemBook.getBook_id());
                    }else {
                        presenter.addToShelf(itemBook.getBook_id(),2);
                    }

                    // Appending to the adapter's own shelf-id list means the redraw below hides
                    // this row's button at once, without waiting for showShelfIds. If that list is
                    // still null, the button stays visible. The message and the sticky
                    // UpateShelfBookBean(1) are sent without waiting for the presenter's outcome.
                    List<Integer> shelfIds = ReadLogItemFragment.this.adapter.getShelfIds();
                    if (shelfIds != null) {
                        shelfIds.add(itemBook.getBook_id());

                    }
                    ReadLogItemFragment.this.adapter.notifyItemChanged(position);
                    XToast.b(getString(R.string.read_user_successful));
                    RxBus.getInstance().postSticky(new UpateShelfBookBean(1));

                }

            }
        });
    }

    private PageStateHelper emptyViewHelper;



    @Override
    protected void refreshPageState() {
        // After the base refresh, the helper is switched back to showing the list content.
        super.refreshPageState();
        emptyViewHelper.showContent();
    }

    @Override
    public void showLocalBooks(List<BookLocalTable> data) {
        // The stored text mode decides which conversion is applied to the displayed texts
        String bookName = SpUtils.getString(getContext(), AppConstants.KEY_TEXT_MODE, "");
        // Names and chapter titles are rewritten in place, so the adapter later holds the
        // converted objects.
        for (BookLocalTable itemBook : data) {
            if(AppConstants.TEXT_MODE_CONVERTED.equals(bookName)){
                itemBook.book_name = TextCipher.convert(itemBook.book_name);
                itemBook.chapterTitle = TextCipher.convert(itemBook.chapterTitle);
            }else{
                itemBook.book_name = TextCipher.restore(itemBook.book_name);
                itemBook.chapterTitle = TextCipher.restore(itemBook.chapterTitle);
            }
        }

        // An empty result shows the empty view but still flows on, so the adapter ends up with no
        // rows.
        if (data!=null && data.size() == 0){
            emptyViewHelper.showEmpty();
        }
        List<BookLocalTable> oldData = adapter.getData();
        // The first result is appended to the empty adapter. Later results are diffed against the
        // current rows with BookDiffCallback with move detection on. The changes are then
        // dispatched, and setNewData swaps in the new list.
        if (oldData.isEmpty()) {
            adapter.addData(data);
        }else {
            Logger.debug("阅读记录数据改变刷新"+data.toString());
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BookDiffCallback(oldData, data), true);
            diffResult.dispatchUpdatesTo(adapter);
            adapter.setNewData(data);
        }

    }

    @Override
    public void showShelfIds(List<BookLocalTable> books) {
        List<Integer> shelfIds = new ArrayList<>();
        for (BookLocalTable book : books) {
            shelfIds.add(book.getBook_id());
        }
        adapter.setShelfIds(shelfIds);
    }


    /**
     * Hands the adapter's live selection set to the presenter.
     */
    public void deleteSelectedBooks() {
        ((ReadLogPresenter)mPresenter).deleteBooks(adapter.getSelectedIds());
    }


    @Override
    protected void onStateChanged(boolean isLoginOut) {
        super.onStateChanged(isLoginOut);
        if (isLoginOut&&firstLoad){
            firstLoad=false;
            ((ReadLogPresenter)mPresenter).loadReadLog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initView created the helper.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
