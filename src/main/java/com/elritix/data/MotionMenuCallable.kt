package com.elritix.data

import android.text.format.DateUtils
import com.squareup.moshi.Types
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.transform.ExceptionTransform
import model.MotionMenu
import io.reactivex.Single
import java.util.concurrent.Callable

class MotionMenuCallable(private val repository: UserDataRepository) :
    Callable<Single<List<MotionMenu>>> {
    override fun call(): Single<List<MotionMenu>> {
        val cache = repository.coreStore.cache
        val json = cache.getCacheString("motion_menu")
        // With nothing stored, the time is 0 and there is no data, so the request always runs and
        // its failure is passed on.
        val (lastUpdateTime, data) = if (json.isBlank()) {
            0L to null
        } else {
            val moshi = (cache.storage as CacheClient).moshi()
            val type = Types.newParameterizedType(List::class.java, MotionMenuModel::class.java)
            cache.getLong("motion_menu_time") to moshi.adapter<List<MotionMenuModel>>(type).fromJson(json)
        }
        // The cached menu is served only when its stored time falls on today and is not later
        // than the current moment. Otherwise the network is asked, and a successful reply is
        // saved.
        return if (DateUtils.isToday(lastUpdateTime) && lastUpdateTime <= System.currentTimeMillis() && data != null) {
            Single.just(data.map { model -> model.toDomain() })
        } else {
            repository.coreStore.network.api.api.getUserCenterMenus()
                .compose(ExceptionTransform.transformer())
                .doOnSuccess { list -> repository.saveMotionMenu(list) }
                .map { list ->
                    list.map { model -> model.toDomain() }
                }
                // fall back to the cached menu when the request fails
                .onErrorResumeNext { throwable: Throwable ->
                    if (data != null) {
                        Single.just(data.map { model -> model.toDomain() })
                    } else {
                        // There is no cached menu to fall back on, so the request error reaches
                        // the subscriber.
                        Single.error(throwable)
                    }
                }
        }
    }

}
