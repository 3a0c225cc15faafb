package com.evbetor.app.ui.account.email

/**
 * Which email flow AccountEmailFragment opens; type is EmailBindFragment's TYPE argument.
 */
enum class GoWhere(val type: String) {
    EMAIL(EmailBindFragment.TYPE_USER_BIND_EMAIL),
    CHANGE_EMAIL(EmailBindFragment.TYPE_USER_CHANGE_EMAIL)
}
