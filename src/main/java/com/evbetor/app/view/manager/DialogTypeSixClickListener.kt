/*
 * Handles taps in a DialogType6 book list. A tap on a row's add-to-library button starts a
 * background add of that book and reports two analytics events. A tap elsewhere on the row passes
 * the row's book id on with the "popup" label. It keeps no state of its own and works only through
 * the owner dialog's adapter and view model.
 */
package com.evbetor.app.view.manager

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.measurement.internal.x_2
import com.mirotro.academy.R
import group.deny.app.analytics.AnalyticsTracker
import schedulers.RxSchedulers

class DialogTypeSixClickListener(type6: DialogType6) :
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    private val owner = type6

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.btn_add_library) {
            owner.errorResId = owner.bookListAdapter?.data?.get(position)?.id

            val viewModel = owner.viewModel
            // getItemId gives a Long, which is narrowed to Int; with no adapter the id is 0.
            val bookId = owner.bookListAdapter?.getItemId(position)?.toInt() ?: 0
            val addCompletable = viewModel.mBookShelfRepository.addToDefaultLibrary(bookId)
                .subscribeOn(RxSchedulers.background)
            val subscribe = { result: Any? -> viewModel.onAddToLibraryResult(result) }
            // doOnEvent fires once the add ends, on success or failure, so onAddToLibraryResult
            // sees either outcome.
            val addDisposable = addCompletable
                .doOnEvent(ConsumerAdapter(5, subscribe))
                .subscribe()

            // Kept in the view model's disposables so the add is disposed together with them.
            viewModel.disposables.add(addDisposable)

            AnalyticsTracker.trackAddToLibrary(
                owner.id.toString(),
                owner.bookListAdapter?.data?.get(position)?.sectionId?.toString() ?: "", "0", true)

            AnalyticsTracker.trackPopupClick(
                "${owner.actionDetail.id}", "1",
                owner.actionDetail.eventType, owner.actionDetail.eventId, owner.actionDetail.eventName)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bookId = owner.bookListAdapter?.getItemId(position)?.toInt() ?: 0
        com.bumptech.glide.c_2.j(owner.title, "${owner.actionDetail.id}")
        x_2.j(owner.requireContext(), "popup", bookId)
    }
}
