/*
 * Shows a dialog that summarises a pending order: its id, price, coins, premium and a countdown to
 * expiry. The values come lazily from the fragment arguments on first use in onViewCreated, which
 * also binds the view references. The countdown is seeded from the expiry seconds and started
 * last. Cancel, continue and timer ticks are handed to listener objects that receive this
 * fragment.
 */
package com.evbetor.app.ui.billing

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorteno.app.ui.search.result.DiscountDetailsCloseListener
import com.evbetor.app.R
import com.evbetor.app.widget.CountDownChronometer
import listener.BackClickListener

class PendingOrderFragment : DialogFragment() {

    /**
     * Each argument is read once, on first access. If there is no arguments bundle, the id
     * defaults to an empty string and the numbers default to zero.
     */
    private val mId by lazy { arguments?.getString("id") ?: "" }
    private val mCoin by lazy { arguments?.getInt("coin") ?: DEFAULT_VALUE }
    private val mPremium by lazy { arguments?.getInt("premium") ?: DEFAULT_VALUE }
    private val mPrice by lazy { arguments?.getDouble("price") ?: DEFAULT_VALUE.toDouble() }
    private val mExpiryTime by lazy { arguments?.getInt("expiryTime") ?: DEFAULT_VALUE }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_pending_order, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the full-width, wrap-height layout is applied
        // here rather than when the view is inflated.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * These are bound in onViewCreated, and reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mOrderIdView: TextView
    private lateinit var mPriceView: TextView
    private lateinit var mCoinView: TextView
    private lateinit var mCancelView: View
    private lateinit var mPrice2View: TextView
    private lateinit var mContinueView: View
    private lateinit var mTimer: CountDownChronometer
    private lateinit var mPremiumView: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mOrderIdView = view.findViewById(R.id.pending_order_id)
        mPriceView = view.findViewById(R.id.pending_order_price)
        mCoinView = view.findViewById(R.id.pending_order_coin)
        mCancelView = view.findViewById(R.id.pending_order_cancel)
        mPrice2View = view.findViewById(R.id.pending_order_price_2)
        mContinueView = view.findViewById(R.id.pending_order_continue)
        mTimer = view.findViewById(R.id.pending_order_time)
        mPremiumView = view.findViewById(R.id.pending_order_premium)

        // Taps outside the dialog do not dismiss it.
        dialog?.setCanceledOnTouchOutside(false)


        mCancelView.setOnClickListener(
            BackClickListener(
                this
            )
        )

        mContinueView.setOnClickListener(
            DiscountDetailsCloseListener(
                this
            )
        )

        mTimer.onChronometerTickListener =
            ChronometerTickListener(
                this
            )

        mOrderIdView.text = mId
        // "US$$mPrice" is a literal "US$" followed by the price, so 4.99 renders as "US$4.99". The
        // same text fills the placeholder of the second title string.
        mPriceView.text = "US$$mPrice"
        mPrice2View.text = getString(R.string.pp_pay_won_pending_dialog_title_2, "US$$mPrice")
        mPremiumView.text = mPremium.toString()
        mCoinView.text = mCoin.toString()
        // Expiry time is given in seconds
        mTimer.setTime(mExpiryTime * 1000L)
        // The time is set before the timer starts, so an expiryTime of 300 counts down from 300000
        // ms.
        mTimer.start()
    }

    companion object {
        /**
         * This is the fallback for missing numeric arguments; the price uses its Double form, 0.0.
         */
        private const val DEFAULT_VALUE = 0
    }
}
