/*
 * Filter before a push: it is true only while the pair's first value is 100 or less, so 100 passes
 * and 101 does not.
 */
package com.elritix.data

import request.RequestBookShelfListModel

internal object PushCloudBookShelfAllWithMigrationLambda1 :Function1<Pair<Int,List<RequestBookShelfListModel>>,Boolean> {
    override fun invoke(p1: Pair<Int, List<RequestBookShelfListModel>>): Boolean {
          return p1.first <= 100

}
}
