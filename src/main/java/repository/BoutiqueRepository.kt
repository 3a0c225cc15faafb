/*
 * Declares the featured-list queries, each an Observable of store items paged by offset.
 * getBoutique also takes a section and an isMore flag.
 */
package repository

import domain.StoreItem
import io.reactivex.Observable

/** The boutique (featured) lists (BoutiqueDataRepository). */
interface BoutiqueRepository {
    fun getSelected2(offset: Int): Observable<List<StoreItem>>
    fun getBoutique(isMore: Boolean, offset: Int, section: String): Observable<List<StoreItem>>
    fun getYLBoutiqueList2(offset: Int, section: String): Observable<List<StoreItem>>
}
