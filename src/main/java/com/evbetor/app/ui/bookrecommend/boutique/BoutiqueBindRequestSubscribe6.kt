/*
 * Joins pages: the result takes t2's state and message and t1's books followed by t2's, null
 * counting as empty; 10 books then an ERROR gives ERROR with those 10.
 */
package com.evbetor.app.ui.bookrecommend.boutique

import app.model.BoutiqueBook
import resource.ResourceResult

object BoutiqueBindRequestSubscribe6 :
    Function2<ResourceResult<List<BoutiqueBook>>, ResourceResult<List<BoutiqueBook>>, ResourceResult<List<BoutiqueBook>>> {

    override fun invoke(t1: ResourceResult<List<BoutiqueBook>>, t2: ResourceResult<List<BoutiqueBook>>): ResourceResult<List<BoutiqueBook>> {
        val old = t1.data ?: emptyList()
        val new = t2.data ?: emptyList()
        return ResourceResult(
            state = t2.state,
            msg = t2.msg,
            data = old + new
        )
    }
}
