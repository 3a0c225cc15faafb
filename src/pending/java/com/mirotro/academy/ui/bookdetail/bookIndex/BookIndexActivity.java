/*
 * Shows a book's chapter list under a header with the name, status, cover and chapter count, and
 * lets the user flip the order and open a chapter in the reader. initView reads the book id, cover
 * source, name and status from the launching intent and builds the adapter with its header.
 * initData then asks the presenter for chapters, and the result comes back through showChapters or
 * showError. The reversed flag and the adapter's list are kept in step by reversing that list in
 * place, and clicks map positions back through the flag. While resumed, the activity listens for
 * MineEevent on the bus and reloads unlocked chapters for a logged-in user.
 */
package com.mirotro.academy.ui.bookdetail.bookIndex;

import io.reactivex.Observer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.network.core.log.Logger;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;
import com.mirotro.academy.data.user.UserManager;
import com.mirotro.academy.model.event.MineEevent;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.read.model.ChapterListResult;
import com.mirotro.academy.util.BookNavigator;
import com.mirotro.academy.widget.IconTextView;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;
import com.mirotro.academy.widget.scroller.FastScrollRecyclerView;
import com.youth.xframe.widget.XToast;
import com.youth.xframe.widget.loadingview.XLoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookIndexActivity extends BaseActivity implements View.OnClickListener,BookIndexView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.book_index_list)
    FastScrollRecyclerView mIndexList;
    @Bind(R.id.book_index_download)
    IconTextView mDownloadView;
    @Bind(R.id.xloading_chapter)
    XLoadingView xLoadingView;
    @Bind(R.id.toobar_title)
    TextView mToobarTitle;
    private CatalogAdatper catalogAdapter;
    private View headerView;
    AppCompatTextView bookNameView;
    AppCompatTextView bookTypeView;
    AppCompatTextView chapterCountView;
    private LinearLayout flashbackLayout;
    AppCompatTextView flashbackCountView;
    private ImageView flashbackIcon;
    ImageView coverView;
    private int bookId;
    private String bookVer;
    private String bookName;
    /**
     * True while the adapter's list is in reverse order; onClick flips it together with
     * Collections.reverse.
     */
    private boolean reversed = false;
    private int bookStatus;
    /**
     * Disposable of the current event subscription, also added to disposables; each resume
     * replaces it.
     */
    private Disposable stickyDisposable;
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    /**
     * createPresenter delegates here, so a subclass can supply a different BookIndexPresenter. The
     * activity casts mPresenter to that type whenever it calls it.
     */
    protected BookIndexPresenter newPresenter(){
        return new BookIndexPresenter();
    }
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Missing int extras default to 0. book_ver is used only as the cover image source, and
        // book_name is shown in the header.
        bookId = intent.getIntExtra("book_id", 0);
        bookVer = intent.getStringExtra("book_ver");
        bookName = intent.getStringExtra("book_name");
        bookStatus = intent.getIntExtra("book_status", 0);
        mToobarTitle.setText(getResources().getString(R.string.detail_chatpte));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookIndexActivity.this.finish();
            }
        });

        catalogAdapter = new CatalogAdatper(R.layout.item_book_index, new ArrayList<>());
        mDownloadView.setOnClickListener(this::onClick);
        mIndexList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mIndexList.setAdapter(catalogAdapter);
        headerView = View.inflate(this, R.layout.item_book_index_header, null);
        bookNameView = headerView.findViewById(R.id.tv_book_name);
        bookTypeView = headerView.findViewById(R.id.tv_book_type);
        chapterCountView = headerView.findViewById(R.id.tv_book_count_chapter);
        flashbackLayout = headerView.findViewById(R.id.tv_book_flashback);
        flashbackIcon = headerView.findViewById(R.id.tv_book_count_tag);
        flashbackCountView = headerView.findViewById(R.id.tv_book_count_flashback);
        coverView = headerView.findViewById(R.id.book_cover);
        // The header is added through the adapter, so it scrolls with the list ahead of the first
        // chapter row.
        catalogAdapter.addHeaderView(headerView);
        bookNameView.setText(bookName + "");
        // Status 1 labels the book as ongoing; any other value, including the default 0, labels it
        // as finished.
        if (bookStatus == 1) {
            bookTypeView.setText(getText(R.string.book_publishing_briefness));
        } else {
            bookTypeView.setText(getText(R.string.book_finished_briefness));
        }
        ImageLoader.with(this).load(bookVer).placeholder(R.mipmap.default_img).error(R.mipmap.default_img).centerCrop().into(coverView);
        // The list starts in normal order, so the toggle offers the reverse label and icon.
        flashbackCountView.setText( getString(R.string.reverse)+"");
        flashbackIcon.setImageResource(R.mipmap.home_mulu_btn_daoxu);
        flashbackLayout.setOnClickListener(this::onClick);
        // The retry button calls xLoadingView.b() and then repeats the same chapter request for
        // bookId.
        xLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xLoadingView.b();
                ((BookIndexPresenter) mPresenter).loadChapters(bookId);
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        ((BookIndexPresenter) mPresenter).loadChapters(bookId);
        catalogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int index = position;
                // The data list is reversed in place, so map back to the original chapter index
                if (reversed) {
                    // With 10 chapters and the list reversed, a click at position 0 maps to index
                    // 9, the last chapter.
                    index = catalogAdapter.getData().size() - position - 1;
                }
                boolean login = UserManager.getInstance().isLoggedIn();
                // Lock state is read from the clicked row's lock icon, as set by CatalogAdatper.
                // An unlocked row, or any row for a logged-in user, opens the reader at that
                // index; otherwise the login screen opens.
                if (view.findViewById(R.id.item_vip_lock).getVisibility()!=View.VISIBLE||login){
                    BookNavigator.openReader(BookIndexActivity.this,bookId,index);
                }else {
                    BookNavigator.openLogin((Context) BookIndexActivity.this);
                }

            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The download button only writes a log line.
            case R.id.book_index_download:
                Logger.log("TAG","开启下载---》");
                break;
            case R.id.tv_book_flashback:
                // Each tap flips the flag, swaps the label and icon to offer the opposite order,
                // and reverses the adapter's list in place before a full refresh.
                if (reversed) {
                    reversed = false;
                    flashbackCountView.setText( getString(R.string.reverse)+"");
                    flashbackIcon.setImageResource(R.mipmap.home_mulu_btn_daoxu);
                } else {
                    reversed = true;
                    flashbackCountView.setText( getString(R.string.sequence)+"");
                    flashbackIcon.setImageResource(R.mipmap.home_mulu_btn_zhengxu);
                }
                Collections.reverse(catalogAdapter.getData());
                catalogAdapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public void showChapters(ChapterListResult result,List<Integer> unLockedIds,boolean unlockAll) {
        // Lock state is stored before setNewData, so the rows it binds already see the new
        // unlocked ids and unlock-all flag.
        xLoadingView.d();
        catalogAdapter.setUnlockAll(unlockAll);
        catalogAdapter.setUnlockedChapterIds(unLockedIds);
        catalogAdapter.setNewData(result.getData());
        Logger.log("data:" +result.getData());
        if (chapterCountView!=null){
            // The count is the size of the returned list; 120 chapters fill the format with "120".
            chapterCountView.setText(String.format(getString(R.string.detail_chatpter_s),""+result.getData().size()));
        }
    }

    @Override
    public void refreshChapterLocks(List<Integer> unLockedIds, boolean unlockAll) {
        // Only the lock state changes here, and notifyDataSetChanged rebinds every row so the lock
        // icons follow it.
        catalogAdapter.setUnlockedChapterIds(unLockedIds);
        catalogAdapter.setUnlockAll(unlockAll);
        catalogAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        xLoadingView.c();
        XToast.c(message,Toast.LENGTH_SHORT);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerStickyEvent();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterStickyEvent();
    }
    /**
     * Called from onResume. Any disposable from a previous subscription is first passed to
     * disposables.b, and onSubscribe then stores the new one in its place.
     */
    public void registerStickyEvent() {
        if (stickyDisposable!=null){disposables.b(stickyDisposable);}
        Logger.log("绑定粘性事件");
        RxBus.getInstance().toObservableSticky(MineEevent.class).subscribe(new Observer< MineEevent>() {

            @Override
            public void onSubscribe(Disposable d) {
                stickyDisposable =d;
                disposables.add(stickyDisposable);
            }

            @Override
            public void onNext(MineEevent e) {
                refreshUi(e);

            }

            // Each event reloads unlocked chapters for this book, but only when a user is logged
            // in.
            public void refreshUi(MineEevent e) {
                Logger.log("更新我的UI接收到粘性事件");
                   if(UserManager.getInstance().isLoggedIn()) {
                       ((BookIndexPresenter) mPresenter).loadUnlockedChapters(bookId);
                   }


            }

            @Override
            public void onError(Throwable e) {
                Logger.log("接收到粘性事件onError");
            }

            @Override
            public void onComplete() {
            }
        });

    }
    /**
     * Called from onPause and again from onDestroy. It acts only once a subscription disposable
     * has been stored.
     */
    public void unregisterStickyEvent() {
        if (disposables!=null){
            if (stickyDisposable!=null){
                disposables.b(stickyDisposable);
                Logger.log("解除粘性事件");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterStickyEvent();
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_book_index;
    }
}
