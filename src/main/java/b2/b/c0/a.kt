package b2.b.c0

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * io.reactivex.disposables.CompositeDisposable under its shrunk name (the RxJava class is final,
 * so this holds one): b adds one, d adds several, e clears.
 */
class a : Disposable {
    private val disposables = CompositeDisposable()

    fun b(disposable: Disposable): Boolean = disposables.add(disposable)

    fun d(vararg items: Disposable): Boolean = disposables.addAll(*items)

    fun e() = disposables.clear()

    override fun dispose() = disposables.dispose()

    override fun isDisposed(): Boolean = disposables.isDisposed
}
