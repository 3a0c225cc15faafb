/*
 * One click handler whose mode picks what it does. Mode 0 finishes the host activity after its
 * transition, and any other mode sets the status to loading and requests page 0 again.
 */
package com.torletor.app.ui.genre.list

import android.view.View
import androidx.core.app.ActivityCompat

class GenreListClickListener(
    private val fragment: GenreListFragment,
    private val mode: Int
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (mode) {
      0 -> {
        v.let {
          ActivityCompat.finishAfterTransition(fragment.requireActivity())
        }
      }
      else -> {
        fragment.mViewStatus.setStatus(0)
        fragment.viewModel.e()
        fragment.viewModel.requestGenreList(0)
      }
    }
  }
}
