/*
 * Renders the check-in card as a single-item block inside a vlayout DelegateAdapter. setData
 * stores a CheckInData, works out todayIndex and signedCount from its days, and calls
 * notifyDataSetChanged. onBindViewHolder then reads checkedIn, signData, signedCount and
 * operationData to set up the sign button, the counters, the seven-column day grid fed through
 * headerAdapter, and the operations banner. These fields are plain vars, so a caller that changes
 * checkedIn or operationData must trigger a rebind before the view reflects it.
 */
package com.torletor.app.ui.welfare.adapter

import androidx.appcompat.widget.AppCompatHintHelper
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.google.android.play.core.appupdate.d_2
import com.torletor.app.ui.bookstores.fragment.storemore.StoreMoreItemClickListener
import com.torletor.app.ui.welfare.OperationItemWrapper
import listener.SignClickListener
import elritix.io.component.widget.BannerView
import model.CheckInData
import model.OperationData
import util.findIndex
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class CheckInAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Controls both the enabled state and the look of the sign button on each bind.
     */
    var checkedIn = false
    var onSignDataChanged: ((CheckInData) -> Unit)? = null
    var signData: CheckInData? = null
    /**
     * Only setData assigns this.
     */
    var todayIndex = 0
    var signedCount = 0
    var operationData: OperationData? = null

    /**
     * One HeaderItemAdapter instance is shared by the day grid of every holder created. The days
     * from setData reach it through onBindViewHolder.
     */
    val headerAdapter: HeaderItemAdapter

    init {
        headerAdapter = HeaderItemAdapter()
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val context = parent.context
        val holder =
            CheckInViewHolder(
                LayoutInflater.from(context).inflate(com.torletor.app.R.layout.item_sign, parent, false),
            )

        // The click listener is given this adapter.
        holder.signStateView.setOnClickListener(SignClickListener(this))
        // With nested scrolling turned off, the day grid scrolls with the outer list instead of on
        // its own.
        holder.signList.isNestedScrollingEnabled = false
        // Seven columns, so for example 14 days fill two rows.
        holder.signList.layoutManager = GridLayoutManager(context, 7)
        holder.signList.adapter = headerAdapter
        holder.banner.setOnItemClickListener(StoreMoreItemClickListener(context))
        return holder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val viewHolder = holder as CheckInViewHolder

        viewHolder.let { holder ->
            val context = holder.daysText.context

            // Once checked in, the button is disabled, so further taps do not reach the sign
            // listener.
            holder.signStateView.isEnabled = !checkedIn

            if (checkedIn) {
                holder.signStateView.setBackgroundResource(com.torletor.app.R.drawable.shape_date_signed)
                holder.signStateText.text = AppCompatHintHelper.k(context.getText(com.torletor.app.R.string.cn_signed).toString())
            } else {
                holder.signStateView.setBackgroundResource(com.torletor.app.R.drawable.shape_date_sign)
                // Before signData is set, the reward part is empty, so the text is the sign string
                // followed by a bare +.
                holder.signStateText.text =
                    AppCompatHintHelper.k("${context.getText(com.torletor.app.R.string.cn_sign)}+${signData?.reward ?: ""}")
            }

            holder.daysText.text = AppCompatHintHelper.k(context.getString(com.torletor.app.R.string.cn_signed_days, signedCount))
            holder.descText.text = AppCompatHintHelper.k(context.getString(com.torletor.app.R.string.cn_signed_desc))

            // When signData is null, the grid keeps whatever data it had before.
            signData?.let {
                headerAdapter.setNewData(it.days)
            }

            // When operationData is null, none of the banner views change visibility, so they keep
            // the state from the layout or the last bind.
            if (operationData != null) {
                // The banner needs a total above 0 and a non-empty list. A total of 3 with an
                // empty list still takes the hiding branch.
                if (operationData!!.total > 0 &&
                    !operationData?.list.isNullOrEmpty() && (operationData?.list?.size ?: 0) > 0
                ) {
                    holder.topForeView.visibility = View.VISIBLE
                    holder.bannerWrap.visibility = View.VISIBLE
                    holder.banner.visibility = View.VISIBLE
                    val mBannerData = ArrayList<OperationItemWrapper>()
                    operationData?.list?.forEach {
                        mBannerData.add(OperationItemWrapper(it))
                    }
                    holder.banner.setData(mBannerData)
                    // A banner with a single item stops auto-scrolling and hides its indicator.
                    if (operationData!!.total == 1) {
                        holder.banner.stopAutoScroll()
                        holder.banner.indicatorView.visibility = View.GONE
                    }
                } else {
                    holder.topForeView.visibility = View.GONE
                    holder.bannerWrap.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getItemCount(): Int {
        return 1
    }

    fun setData(data: CheckInData) {
        signData = data

        // Position of the entry whose date matches the check performed by d_2.n
        todayIndex =
            data.days.findIndex {
                // A new formatter is built for every day inside the predicate, and dates are read
                // in yyyy-MM-dd form.
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                // If a date cannot be parsed, time stays 0 and is still passed to d_2.n instead of
                // the day being skipped.
                var time = 0L
                try {
                    val date = format.parse(it.date)
                    if (date != null) {
                        time = date.time
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                d_2.n(time)
            }

        // Counts only days whose status is exactly "signed". For example, statuses signed, signed,
        // unsigned give 2.
        signedCount = data.days.count { it.status == "signed" }

        // Rebinds the single item so the button, counters and grid pick up the new values.
        notifyDataSetChanged()
    }

    /**
     * Each child view is looked up once per holder. Every id must exist in item_sign, because a
     * null from findViewById fails on these non-null declarations.
     */
    class CheckInViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val daysText: TextView = view.findViewById(com.torletor.app.R.id.mission_checkin_days)
        val descText: TextView = view.findViewById(com.torletor.app.R.id._missions_checkin_desc)
        val signStateView: View = view.findViewById(com.torletor.app.R.id.view_sign_state)
        val signStateText: TextView = view.findViewById(com.torletor.app.R.id.sign_state)
        val signList: RecyclerView = view.findViewById(com.torletor.app.R.id.welfare_sign_list)
        val topForeView: View = view.findViewById(com.torletor.app.R.id.welfare_view_top_fore)
        val bannerWrap: CardView = view.findViewById(com.torletor.app.R.id.mine_recommend_banner_wrap)
        val banner: BannerView = view.findViewById(com.torletor.app.R.id.mine_recommend_banner)
    }
}
