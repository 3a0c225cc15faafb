/*
 * Click handler that ignores its Unit argument and calls the fragment's openFacebookPage.
 */
package com.torletor.app.ui.accountcernter

internal class FaceBookClick(private val fragment: AccountCenterFragment)
    : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        fragment.openFacebookPage()
    }
}
