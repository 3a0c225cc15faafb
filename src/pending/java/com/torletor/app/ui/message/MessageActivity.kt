package com.torletor.app.ui.message

import android.os.Bundle
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.Fragment
import com.evbetor.app.BaseActivity

class MessageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_message)
        // A new fragment is created on every onCreate, recreation included, and is placed into
        // android.R.id.content.
        val messageFragment: Fragment = MessageFragment.newInstance()
        BackStackRecord(supportFragmentManager)
                .j(android.R.id.content, messageFragment, null).d()
    }
}
