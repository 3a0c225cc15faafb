/*
 * Hosts the network tester screen, with start and report buttons, a progress bar and a scrolling
 * console, all bound by id. Both buttons share NetworkTesterClickListener and are told apart by
 * mode 0 and mode 1. The current run is kept in observer so it can be disposed when the activity
 * is destroyed.
 */
package com.evbetor.app.ui.setting

import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R
import io.reactivex.internal.observers.LambdaObserver
import kotterknife.bindView

@SensorsDataIgnoreTrackAppViewScreen
class NetworkTesterActivity : BaseActivity() {

    val mToolbar: Toolbar by bindView(R.id.toolbar)
    val mStarter: Button by bindView(R.id.network_tester_start)
    val mReport: Button by bindView(R.id.network_tester_report)
    val mProgress: ProgressBar by bindView(R.id.network_tester_progress)
    val mConsole: TextView by bindView(R.id.network_tester_console)
    val mScroller: NestedScrollView by bindView(R.id.network_tester_scroller)


    val log = StringBuilder()

    /**
     * Holds only host names taken from each URL with Uri.parse. If a URL has no host, the !!
     * throws while the activity is being constructed.
     */
    val hosts = listOf(
            Uri.parse("https://api.example/").host!!,
            Uri.parse("https://api.example/").host!!,
            Uri.parse("https://web.example/").host!!,
            Uri.parse("https://web.example/").host!!
    )

    var observer: LambdaObserver<*>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.network_test_act)
        // Every click starts a new run (the previous one is disposed). Output goes to the console
        // callback.
        mStarter.setOnClickListener(NetworkTesterClickListener(this, 0))
        mReport.setOnClickListener(NetworkTesterClickListener(this, 1))
        // A tap anywhere on the toolbar closes the screen, not just a tap on the navigation icon.
        mToolbar.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        // Disposed before super, so an unfinished run stops delivering output to the views of a
        // destroyed activity.
        observer?.dispose()
        super.onDestroy()
    }
}
