/*
 * Runs a three-pass name-lookup and reachability test over the hosts of a NetworkTesterActivity,
 * writing progress into that activity's shared log builder and emitting a snapshot of the whole
 * log after each step. As an ObservableOnSubscribe it drives the sequence; as a Consumer it hands
 * a received list to a SubscribeSettingActivity's adapter. Before each emission it checks disposal
 * and returns early once the subscriber is gone, so onComplete then never fires. Each check writes
 * a "[ ? ]" placeholder that is later replaced in place with '√' or '×'.
 */
package com.evbetor.app.ui.setting

import com.evbetor.app.BaseActivity
import io.reactivex.ObservableEmitter
import model.Book
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import java.net.InetAddress

internal class NetworkTestEmitter(@JvmField val activity: BaseActivity) : Consumer<Any>,
    ObservableOnSubscribe<String> {
    /**
     * Casts both the host activity and the incoming value, then replaces the adapter's data with
     * the list.
     */
    override fun accept(list: Any) {
        (activity as SubscribeSettingActivity).adapter.setNewData(list as List<Book>)
    }

    override fun subscribe(emitter: ObservableEmitter<String>) {
        // Every step below mutates this activity's log, so the emitted strings are cumulative, not
        // per-step.
        val testActivity = activity as NetworkTesterActivity
        for (i in 1..3) {
            testActivity.log.append("\n正在進行第${i}次測試\n")
            for (host in testActivity.hosts) {
                // Shows only the host's first label: "a.b.c" gives "a", and a host without a dot
                // is shown whole.
                val grayHost = String.format(
                    "正在解析：%s\n[ ? ]",
                    host.substring(
                        0,
                        host.indexOf(".").takeIf { it != -1 } ?: host.length)
                )
                testActivity.log.append(grayHost)
                if (!emitter.isDisposed) {
                    emitter.onNext(testActivity.log.toString())
                } else {
                    return
                }
                // Stays null unless the lookup succeeds; the connectivity loop is reached only on
                // the success path.
                var addresses: Array<InetAddress>? = null
                try {
                    val lookupStart = System.currentTimeMillis()
                    // Blocks the calling thread for the lookup; the elapsed wall-clock time
                    // becomes the reported duration.
                    addresses = InetAddress.getAllByName(host)
                    val lookupEnd = System.currentTimeMillis()
                    if (emitter.isDisposed) {
                        return
                    }
                    if (addresses.isEmpty()) {
                        // An empty result skips to the next host without marking the placeholder.
                        continue
                    }
                    //update log
                    testActivity.log.setCharAt(testActivity.log.indexOf("?"), '√')
                    testActivity.log.append(", 耗時" + (lookupEnd - lookupStart) + "ms\n")
                } catch (e: Exception) { //update log
                    // A failed lookup is marked '×' and the connectivity test for this host is
                    // skipped.
                    if (emitter.isDisposed) {
                        return
                    }
                    testActivity.log.setCharAt(testActivity.log.indexOf("?"), '×')
                    testActivity.log.append("\n")
                    continue
                }
                if (!emitter.isDisposed) {
                    emitter.onNext(testActivity.log.toString())
                } else {
                    return
                }
                testActivity.log.append("正在測試連通性:\n")
                if (!emitter.isDisposed) {
                    emitter.onNext(testActivity.log.toString())
                } else {
                    return
                }
                for (address in addresses) {
                    testActivity.log.append("[ ? ]" + address.hostAddress)
                    if (!emitter.isDisposed) {
                        emitter.onNext(testActivity.log.toString())
                    } else {
                        return
                    }
                    val from = System.currentTimeMillis()
                    // Waits at most 3000 ms per address; the measured time is reported as latency
                    // only when it was reachable.
                    val reachable = address.isReachable(3000)
                    val end = System.currentTimeMillis()
                    if (emitter.isDisposed) {
                        return
                    }
                    if (reachable) {
                        testActivity.log.setCharAt(testActivity.log.indexOf("?"), '√')
                        testActivity.log.append(", 延時 " + (end - from) + "ms\n")
                    } else {
                        testActivity.log.setCharAt(testActivity.log.indexOf("?"), '×')
                        testActivity.log.append("\n")
                    }
                }
                if (!emitter.isDisposed) {
                    emitter.onNext(testActivity.log.toString())
                } else {
                    return
                }
            }
        }
        // Reached only after all three passes finish without disposal.
        testActivity.log.append("\n測試結束，請點擊「拷貝檢測結果」將測試報告反饋給我們。\n")
        if (!emitter.isDisposed) {
            emitter.onNext(testActivity.log.toString())
            emitter.onComplete()
        }
    }

}
