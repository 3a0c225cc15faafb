package com.evbetor.app

/** A host activity that is told the comment tag of the fragment it shows. */
interface ICommentBaseActivity {
    fun setCommentTag(tag: String)
}
