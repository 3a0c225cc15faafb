/*
 * Mutable per-item state, where -1 marks an unset index.
 */
package workstate

import androidx.work.impl.model.ConfirmCancelActions

class StateHolder {

  var position = -1
  var label: String = ""
  var tag: String = ""
  var title: String = ""
  /**
   * The state property reads this field, so reading it before assignment throws.
   */
  lateinit var mCurState: ConfirmCancelActions
  var state: ConfirmCancelActions
    get() = mCurState
    set(state) {
      mCurState = state
    }
  var startIndex = -1
  var endIndex = -1
  var lastIndex = -1
}
