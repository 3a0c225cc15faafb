package androidx.recyclerview.widget

import android.content.Context

/** A vertical list's row divider (DividerItemDecoration) under its shrunk name. */
class w_2(context: Context) : DividerItemDecoration(context, VERTICAL)
