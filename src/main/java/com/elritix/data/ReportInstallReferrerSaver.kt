/*
 * On any report response, stores true under save_report_install_referrer in the key-value cache
 * and ignores the message contents.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel

internal class ReportInstallReferrerSaver(
    private val repository: TrackingDataRepository
) :
    (MessageModel) -> Unit {
    override fun invoke(message: MessageModel) {
        repository.store.keyValueCache.putCacheBoolean("save_report_install_referrer", true)
    }
}
