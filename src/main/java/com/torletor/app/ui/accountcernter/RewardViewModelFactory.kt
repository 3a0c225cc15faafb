package com.torletor.app.ui.accountcernter

import app.ui.widget.ListItem
import model.ActOperation

/**
 * One operation of the account centre's banner: shows its image, hands back the operation.
 */
class RewardViewModelFactory(
    val act: ActOperation,
    val type: Int,
) : ListItem {

    override val text: String
        get() = act.image

    override fun getTitle(): String = act.title

    override fun getItem(): Any = act
}
