/*
 * Declares a view holder type whose protected no-argument constructor passes a null item view to
 * BaseViewHolder.
 */
package com.torletor.app.ui.bookshelf.shelf

import com.chad.library.adapter.base.BaseViewHolder

class ActHolder protected constructor() : BaseViewHolder(null)
