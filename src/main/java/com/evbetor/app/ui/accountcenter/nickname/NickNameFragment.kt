/*
 * Runs the nickname edit form through Rx subjects on a NickViewModel. onAttach pushes the
 * repository's user into updateNickSubject. It also turns each nickname sent to resultSubject into
 * an updateNick call whose success or resolved error is emitted on loadingSubject. onViewCreated
 * sends non-blank text from the submit button into resultSubject, fills the edit field from
 * updateNickSubject, and shows a message for each loading state. These view-side subscriptions
 * live in disposables3 and are cleared in onDestroyView, which also calls mViewModel.e().
 */
package com.evbetor.app.ui.accountcenter.nickname

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.room.LanguageHelper
import com.facebook.appevents.i_2
import com.jakewharton.rxbinding3.view.clicks
import com.evbetor.app.BaseBindingFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.mirotro.academy.R
import convert.ToTC
import sc.ErrorState
import domain.PageState
import sc.SuccessState
import exception.resolveException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.ui.binding.NickNameFragBinding
import java.util.Locale

class NickNameFragment: BaseBindingFragment<NickNameFragBinding>(), View.OnClickListener{

    private val disposables3 = CompositeDisposable()
    /**
     * Built on first access in onAttach, so one view model serves this fragment instance across
     * view recreation.
     */
    private val mViewModel by lazy { NickViewModel(androidx.credentials.v_2.r0()) }
    private val localeHelper: LanguageHelper = LanguageHelper(1)
    override fun getPageName(): String = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NickNameFragBinding {
        return NickNameFragBinding.bind(inflater.inflate(R.layout.nick_name_frag, container, false))
    }


    /**
     * Runs before any view exists, so these subscriptions are registered with the view model
     * rather than disposables3.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val viewModel = mViewModel
        // Forwards the current user to the view model's user subject
        viewModel.addDisposable(
            viewModel.repository.rxUser()
                .doOnNext { viewModel.updateNickSubject.onNext(it) }
                .subscribe()
        )
        // Sends every submitted nick to the server and reports the outcome as a page state
        viewModel.addDisposable(
            viewModel.resultSubject
                .flatMapCompletable {
                    // onErrorComplete turns a failed update into completion, so one failed request
                    // does not end the resultSubject subscription and later submits are still
                    // sent.
                    viewModel.repository.updateNick(it)
                        .doOnComplete { viewModel.loadingSubject.onNext(SuccessState) }
                        .doOnError { e ->
                            val error = resolveException(e)
                            viewModel.loadingSubject.onNext(ErrorState(error.code, error.desc))
                        }
                        .onErrorComplete()
                }
                .subscribe()
        )
    }


    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Clearing disposables3 stops the subscriptions that write to mBinding once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.e()
        disposables3.clear()
    }

    override fun onResume() {
        super.onResume()
        val locale = when {
            com.google.android.play.core.appupdate.HeaderValues.f == "zh-cn" -> {
                Locale.CHINA
            }
            else -> {
                Locale.TAIWAN
            }
        }
        setLocale(locale)
        val context = requireContext()
        LanguageHelper.e(mLocale,context)
        localeHelper.d(context)

        // Hints are set again on every resume, so they use the locale just applied.
        mBinding!!.nickTip.hint=getString(R.string.hint_text_update_nickname).ToTC()

        mBinding!!.updateNickSubmit.hint= mBinding!!.updateNickSubmit.text.toString().ToTC()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each tap reads the current text. A blank entry shows the input prompt and is filtered
        // out. Example: "   " stops here, while " Amy " passes untrimmed into resultSubject.
        mBinding!!.updateNickSubmit.clicks()
            .map { _ ->
                mBinding!!.nickEdit.text.toString()
            }
            .doOnNext {
                if (it.isBlank()) {
                    i_2.u(requireContext(),getString(R.string.nickname_input_hint))
                }
            }
            .filter { it.isNotBlank() }
            .doOnNext {
                mViewModel.resultSubject.onNext(it)
            }
            .subscribe()
        // observeOn moves emissions to the main thread because showMessage and setText touch
        // views.
        val msg = mViewModel.loadingSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::showMessage)
            .subscribe()
        val disposable3 =
            mViewModel.updateNickSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { user ->
                    mBinding!!.nickEdit.setText(user.nick.ToTC())
                }
                .subscribe()
        disposables3.addAll(disposable3, msg)
    }


    /**
     * Takes Any and checks the type; states other than SuccessState and ErrorState show nothing.
     */
    private fun showMessage(state: Any) {
        if (state is SuccessState) {
            i_2.u(requireContext(),getString(R.string.nickname_updated))
        }else if (state is ErrorState) {

            // Codes -1 and -2 show fixed network and common error strings; any other code shows
            // the state's own message. Example: ErrorState(-1, "x") shows error_hint_text_network
            // and ignores "x".
            val errorMsg: String = when (state.code) {
                -1 -> {
                    requireContext().getString(R.string.error_hint_text_network)
                }
                -2 -> {
                    requireContext().getString(R.string.error_hint_text_common)
                }
                else -> state.message
            }

            i_2.u(requireContext(),errorMsg)
        }
    }

}
