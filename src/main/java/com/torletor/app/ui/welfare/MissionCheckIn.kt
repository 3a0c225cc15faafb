package com.torletor.app.ui.welfare

import com.elritix.data.BenefitsRepository
import com.elritix.data.client
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Single
import app.model.DialogRecommend

/** Checks the user in for today (sign.continued2) and returns the dialog's recommendation. */
fun BenefitsRepository.checkIn(): Single<DialogRecommend> =
    store.network.client.api.getContinuedSignDialog(store.cache.section())
        .compose(ExceptionTransform())
        .map { with(kotlin.reflect.v_2) { it.mapDialogRecommend() } }
