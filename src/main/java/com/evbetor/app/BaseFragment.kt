/*
 * Base fragment that, in onCreate, hands the subclass's commentTag to a host activity implementing
 * ICommentBaseActivity, and forwards view destruction to the overridable onViewDestroyed hook.
 */
package com.evbetor.app

import android.os.Bundle
import androidx.fragment.app.Fragment
import java.util.Locale

abstract class BaseFragment : Fragment() {
    var locale: Locale = Locale.TAIWAN
    abstract val commentTag: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (requireActivity() is ICommentBaseActivity) {
            (requireActivity() as ICommentBaseActivity).setCommentTag(commentTag)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    open fun onViewDestroyed() {}
}
