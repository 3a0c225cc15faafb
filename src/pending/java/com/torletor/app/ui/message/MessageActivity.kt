/*
 * Hosts the message screen: it sets the activity layout, then replaces the window's content view
 * with a new MessageFragment, so the fragment's view covers whatever that layout put there.
 */
package com.torletor.app.ui.message

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evbetor.app.BaseActivity
import com.mirotro.academy.R

class MessageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_message)
        val messageFragment: Fragment = MessageFragment.newInstance()
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, messageFragment, null).commit()
    }
}
