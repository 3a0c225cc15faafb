/*
 * Shows the account screen inflated from my_account_frag and routes taps on the toolbar's
 * navigation button and on four account rows to click listeners. onCreateView only inflates.
 * onViewCreated then finds the views and attaches the listeners, so the lateinit fields cannot be
 * read before that point. The toolbar and three of the rows share AccountClickListener, each built
 * with this fragment and an index from 0 to 3. The pay-log row uses PayLogClickListener. In
 * onDestroyView the disposable container is cleared before the superclass tears the view down.
 */
package com.torletor.app.ui.accountmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.mirotro.academy.R

import unnamed.AccountClickListener

class MyAccountFragment : Fragment() {

    private lateinit var toolbar: Toolbar
    private lateinit var payLogView: View
    private lateinit var subscribeRecordView: View
    private lateinit var rewardLogView: View
    private lateinit var premiumListView: View

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.my_account_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        payLogView = view.findViewById<View>(R.id.account_manager_pay_log)
        subscribeRecordView = view.findViewById<View>(R.id.account_manager_subscribe_record)
        rewardLogView = view.findViewById<View>(R.id.account_manager_reward_log)
        premiumListView = view.findViewById<View>(R.id.account_manager_premium_list)

        // The listener's first argument selects which action it performs
        toolbar.setNavigationOnClickListener(AccountClickListener(0, this))
        // PayLogClickListener is passed as an existing object reference rather than constructed
        // with an index like the other rows.
        payLogView.setOnClickListener(PayLogClickListener)
        subscribeRecordView.setOnClickListener(AccountClickListener(1, this))
        rewardLogView.setOnClickListener(AccountClickListener(2, this))
        premiumListView.setOnClickListener(AccountClickListener(3, this))
    }

}
