/*
 * The success case of SubscribeRecordBase, carrying one page of records.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe

import model.SubscribeRecord

data class Success(val data : List<SubscribeRecord>) : SubscribeRecordBase()
