package androidx.swiperefreshlayout.widget

/** Shrunk SwipeRefreshLayout.OnRefreshListener: f() is the refresh callback, onRefresh forwards to it. */
interface i_2 : SwipeRefreshLayout.OnRefreshListener {
    fun f()

    override fun onRefresh() = f()
}
