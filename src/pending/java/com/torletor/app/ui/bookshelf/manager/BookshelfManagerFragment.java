package com.torletor.app.ui.bookshelf.manager;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorteno.app.ui.search.result.MenuItemClickListener;
import com.dorteno.app.ui.search.result.ToolbarHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torletor.app.R;

import fe.BookshelfManagerAdapter;
import fe.BookshelfManagerItemDecoration;

import ce.SignClickListener;

import io.reactivex.disposables.CompositeDisposable;

import kc.BookshelfViewModel;

import ub.AppConfig;

import yd.BookshelfItem;

/**
 * Grid screen for picking shelf books to delete. The selection lives in adapter.selectedIds, keyed
 * by book id.
 */
public class BookshelfManagerFragment extends Fragment {

    @BindView(R.id.mRecyclerView) public RecyclerView mRecyclerView;
    @BindView(R.id.mDelete) public View mDelete;
    @BindView(R.id.toolbar) public Toolbar mToolbar;
    @BindView(R.id.mDeleteHint) public TextView mDeleteHint;

    public BookshelfViewModel presenter;
    public BookshelfManagerAdapter adapter;

    public CompositeDisposable disposables;
    public static final int DEFAULT_TYPE = 0;

    /**
     * Colors the formatted hint from index 3 up to, but not including, the last two characters.
     * For a 12-character text, indices 3 to 9 are colored. The text must be at least 5 characters
     * long, or setSpan rejects a range that ends before it starts.
     */
    public final SpannableString buildDeleteHint(int selectionCount) {
        String text =
            getString(2131821319, selectionCount);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(
            new ForegroundColorSpan(ContextCompat.getColor(requireContext(), 2131099713)),
            3, text.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other host throws at attach time.
        if (!(context instanceof AppCompatActivity)) {
            throw new IllegalArgumentException("the host activity must be AppCompatActivity.");
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493298, container, false);
        ButterKnife.bind(this, view);
        // A fresh disposable container and presenter are made for each view and released in
        // onDestroyView.
        disposables = new CompositeDisposable();
        presenter = new BookshelfViewModel(AppConfig.getInstance(), 1);
        if (getArguments() != null) {
            getArguments().getInt("type");
        }
        presenter.load();
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Pairs with onCreateView, which recreates both objects for the next view.
        disposables.clear();
        presenter.release();
    }

    @Override @SensorsDataInstrumented public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mToolbar.setNavigationOnClickListener(new SignClickListener(this));
        mToolbar.o(2131558403);
        ToolbarHelper.setup(mToolbar, 1, false);
        // The hint shows a count of zero before any book is tapped.
        mDeleteHint.setText(buildDeleteHint(0));
        mToolbar.setOnMenuItemClickListener(
            new MenuItemClickListener(BookshelfManagerFragment.this));

        adapter = new BookshelfManagerAdapter();
        // Item changes never resize the list, so RecyclerView can skip relayout of itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Three columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.g(new BookshelfManagerItemDecoration());
        // A tap adds the book id to the selection if absent and removes it if present.
        mRecyclerView.q.add(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                BookshelfItem item = adapter.getItem(position);
                // Toggle the selection state of the clicked book.
                if (adapter.selectedIds.contains(item.book.id)) {
                    adapter.selectedIds.remove(item.book.id);
                } else {
                    adapter.selectedIds.add(item.book.id);
                }
                // A non-null payload lets DefaultItemAnimator reuse the holder instead of
                // cross-fading a new one. The payload here is the position.
                adapter.notifyItemChanged(position, position);
                // The hint is rebuilt from the adapter's count after every toggle.
                mDeleteHint.setText(buildDeleteHint(adapter.getSelectedCount()));
            }
        });
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * These overrides only forward to the analytics helper after the superclass call.
     */
    @Override @SensorsDataInstrumented public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override @SensorsDataInstrumented public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override @SensorsDataInstrumented public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
