/*
 * Bottom sheet for subscribing to a batch of chapters: the user picks 10, 50 or 100 in mSubSum and
 * presses confirm. onViewCreated builds a BatchSubscribePresenter and asks its repository for the
 * catalog, keeping confirm disabled until the presenter's mCatalog stream emits. Confirm reads the
 * checked radio id and calls subscribeBatch, which chains the repository's book lookup through the
 * subscribe functions and shows the loading layout. The outcome comes back through mResult into
 * handleResult, which swaps the three layouts. Every subscription made in onViewCreated or
 * subscribeBatch goes through mPresenter.addDisposable, and onDestroyView calls e() on the
 * presenter's disposables.
 */
package com.evbetor.app.ui.reader.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import b2.b.c0.b;
import b2.b.f0.b.a;
import b2.b.l;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mirotro.academy.R;
import com.torletor.app.ui.google.PayActivity;

import i.m.a.c.e.m.v.AppHelpers;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable;

import lib.app.base.state.BatchResult;
import lib.app.base.ui.reader.dialog.BatchSubscribePresenter;
import lib.app.base.ui.reader.dialog.CatalogConsumer;
import lib.app.base.ui.reader.dialog.ChapterListFunction;
import lib.app.base.ui.reader.dialog.SubscribeChapterFunction;
import lib.app.base.ui.reader.dialog.SubscribeCompleteAction;
import lib.app.base.ui.reader.dialog.SubscribeErrorConsumer;
import lib.app.base.ui.reader.dialog.SubscribeMapper;
import lib.app.base.ui.reader.dialog.SubscribeMaybeMapper;
import lib.app.base.util.AppUtils;

public class BatchSubscribeDialog extends BottomSheetDialogFragment {

  /**
   * The confirm handler picks the batch size from this group's checked button id, where -1 means
   * nothing is checked.
   */
  @BindView(R.id.batch_subscribe_sum) public RadioGroup mSubSum;
  @BindView(R.id.batch_subscribe_confirm) public Button mConfirm;

  /**
   * These three layouts are toggled together: subscribeBatch shows loading, and handleResult
   * either shows the result or dismisses the sheet.
   */
  @BindView(R.id.batch_subscribe_submit) public View mSubmitLayout;
  @BindView(R.id.batch_subscribe_loading) public View mLoadingLayout;
  @BindView(R.id.batch_subscribe_result) public View mResultLayout;

  @BindView(R.id.batch_subscribe_display) public TextView mDisplay;
  @BindView(R.id.batch_subscribe_button) public Button mButton;
  @BindView(R.id.batch_subscribe_icon) public ImageView mIcon;

  @BindView(R.id.batch_subscribe_hint_chapter) public TextView mHintChapter;

  public BatchSubscribePresenter mPresenter;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.dialog_batch_subscribe, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();

    // mPresenter is assigned only in onViewCreated, so this relies on that method having run for
    // the same view.
    mPresenter.disposables.e();
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A new presenter is made for each view, and the catalog request, the confirm handler and the
    // result stream below all read its fields.
    mPresenter = new BatchSubscribePresenter(0, AppUtils.getUser());

    // load the catalog
    final b catalogDisposable = mPresenter.repository.getCatalog(mPresenter.bookId, false)
        .j(new CatalogConsumer<>(mPresenter))
        .s();
    mPresenter.addDisposable(catalogDisposable);

    // Stays disabled until the mCatalog subscription below enables it, so a click cannot reach
    // subscribeBatch before the catalog has arrived.
    mConfirm.setEnabled(false);
    mPresenter.addDisposable(AppHelpers.C(mConfirm)
        .m(b2.b.b0.b.a.b())
        .d(unit -> {
          // getCheckedRadioButtonId returns -1 when no button is checked. In that case the prompt
          // string goes to AppHelpers.P1 and false is returned.
          boolean isChecked = mSubSum.getCheckedRadioButtonId() != -1;
          if (!isChecked) {
            AppHelpers.P1(getContext(), getString(R.string.message_select_subscribe_chapter));
          }
          return isChecked;
        })
        .c(unit -> {
          final int sectionId = mSubSum.getCheckedRadioButtonId();
          // Example: with batch_subscribe_50 checked, sum is 50; a checked id other than the three
          // known ones gives 0.
          final int sum = sectionId == R.id.batch_subscribe_10 ? 10 :
              sectionId == R.id.batch_subscribe_50 ? 50 :
                  sectionId == R.id.batch_subscribe_100 ? 100 : 0;
          subscribeBatch(sum);
        }, io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
        .p());

    // enable confirm once the catalog has arrived
    mPresenter.addDisposable(i.d.c.a.a.f(mPresenter.mCatalog, "mCatalog.hide()")
        .m(b2.b.b0.b.a.b())
        .c(list -> {
          // Runs for each catalog emission; the list itself is not used here.
          mConfirm.setEnabled(true);
        }, io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
        .p());

    // handle subscribe result
    b2.b.e0.g<BatchResult> resultConsumer = this::handleResult;
    mPresenter.addDisposable(i.d.c.a.a.g(mPresenter.mResult, "mResult.hide()")
        .m(b2.b.b0.b.a.b())
        .c(resultConsumer, io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
        .p());

    mHintChapter.setText(null);
  }

  public final void subscribeBatch(int sum) {
    final BatchSubscribePresenter presenter = mPresenter;
    // The book is turned into its chapter list, and then SubscribeChapterFunction receives the
    // presenter, 0 and the chosen sum.
    final l maybe = presenter.repository.getBook(presenter.bookId)
        .o(ChapterListFunction.INSTANCE)
        .o(new SubscribeChapterFunction<>(presenter, 0, sum))
        .l(new SubscribeMaybeMapper<>(presenter));
    final SubscribeMapper mapper = new SubscribeMapper<>(presenter);
    // the completable mapper must not be null
    a.b(mapper, "mapper is null");
    final b d = new MaybeFlatMapCompletable<>(maybe, mapper)
        .g(new SubscribeCompleteAction(presenter))
        .h(new SubscribeErrorConsumer<>(presenter))
        .l();
    presenter.addDisposable(d);
    mLoadingLayout.setVisibility(View.VISIBLE);
    // INVISIBLE, unlike GONE, keeps the submit layout's space in its parent while the loading
    // layout shows.
    mSubmitLayout.setVisibility(View.INVISIBLE);
    mResultLayout.setVisibility(View.GONE);
  }

  public void handleResult(BatchResult result) throws Exception {
    // Success keeps the result layout's existing icon and text, and only makes mButton close the
    // dialog.
    if (result instanceof BatchResult.Success) {
      mLoadingLayout.setVisibility(View.GONE);
      mSubmitLayout.setVisibility(View.INVISIBLE);
      mResultLayout.setVisibility(View.VISIBLE);

      AppHelpers.C(mButton)
          .m(b2.b.b0.b.a.b())
          .c(unit -> dismiss(), io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
          .p();
    } else if (result instanceof BatchResult.Unpaid) {
      final String message = ((BatchResult.Unpaid) result).message;

      mLoadingLayout.setVisibility(View.GONE);
      mSubmitLayout.setVisibility(View.INVISIBLE);
      mResultLayout.setVisibility(View.VISIBLE);

      // Unpaid hides the icon and uses the result layout to show the result's message with a
      // pay-now label.
      mIcon.setVisibility(View.INVISIBLE);
      mDisplay.setText(message);
      mButton.setText(R.string.button_text_pay_now);

      AppHelpers.C(mButton)
          .m(b2.b.b0.b.a.b())
          .c(unit -> {
            PayActivity.Companion.start(requireContext(), true);
            dismiss();
          }, io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
          .p();
    } else if (result instanceof BatchResult.NoResidue) {
      // NoResidue skips the result layout: the hint is passed to AppHelpers.P1 and the sheet
      // closes. Any other BatchResult leaves the loading layout on screen.
      AppHelpers.P1(getContext(), getString(R.string.read_no_residue_chapter_hint));
      dismiss();
    }
  }
}
