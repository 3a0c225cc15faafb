package com.torletor.app.ui.genre.more;

import androidx.databinding.g;
import androidx.recyclerview.widget.RecyclerView;

import com.qiyukf.nimlib.session.z_2;
import com.elritix.data.SearchRepository;
import com.torletor.app.ui.genre.list.Function1Consumer;
import com.torletor.app.ui.model_helpers.LoadMoreScrollListener;

/**
 * Loads the next page of genre results whenever LoadMoreScrollListener calls onLoadMore.
 */
public final class GenreMoreLoadMoreListener extends LoadMoreScrollListener {
    public final GenreMoreFragment fragment;

    public GenreMoreLoadMoreListener(GenreMoreFragment fragment, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        finished = true;
        loading = true;
        GenreMoreFragment fragment = this.fragment;
        // The load-more row is shown before the request is sent.
        fragment.getController().showLoadMore();
        // Request the next page and hand the result to the view model.
        GenreMoreViewModel viewModel = (GenreMoreViewModel) fragment.viewModel.getValue();
        SearchRepository repository = viewModel.repository;
        // The page comes from the view model's current offset and filters. This listener never
        // changes the offset itself.
        int offset = viewModel.offset;
        Integer status = viewModel.status;
        Integer wordCount = viewModel.wordCount;
        io.reactivex.internal.operators.single.f request = g.u(repository, offset, viewModel.section, viewModel.genre, status, wordCount);
        GenreMoreViewModel$requestMoreResult$searchBook$1 mapResult = GenreMoreViewModel$requestMoreResult$searchBook$1.INSTANCE;
        Function1Consumer mapper = new Function1Consumer(15, mapResult);
        io.reactivex.internal.operators.single.f mapped = new io.reactivex.internal.operators.single.f(request, mapper, 2);
        z_2 handler = new z_2(23);
        io.reactivex.internal.operators.single.c_2 handled = new io.reactivex.internal.operators.single.c_2(mapped, handler, null, 1);
        GenreMoreViewModel$requestMoreResult$searchBook$3 onResult = new GenreMoreViewModel$requestMoreResult$searchBook$3(viewModel);
        Function1Consumer resultConsumer = new Function1Consumer(16, onResult);
        io.reactivex.disposables.b_2 disposable = new io.reactivex.internal.operators.single.e_2(handled, resultConsumer, 1).e();
        // The subscription is kept in the view model's disposables so it can be disposed together
        // with them.
        viewModel.disposables.b(disposable);
    }
}
