/*
 * Inflates activity_message, then puts a new MessageFragment into the window's root content
 * container through one fragment transaction.
 */
package com.evbetor.app.ui.message

import android.os.Bundle

import com.evbetor.app.BaseActivity
import com.mirotro.academy.R

class MessageActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {

    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_message)

    supportFragmentManager
      .beginTransaction()
      .replace(android.R.id.content, MessageFragment())
      .commit()

  }
}
