package com.torletor.app.ui.bookstore.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The class is final, so only code inside it can call its protected constructor.
 */
class ToppicBannerHolder protected constructor() :RecyclerView.ViewHolder(null as View)
