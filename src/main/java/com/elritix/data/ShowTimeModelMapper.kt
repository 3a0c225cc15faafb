/*
 * Turns a ShowTimeModel into a UserActionShowTime, copying its id and show time unchanged.
 */
package com.elritix.data

import app.model2.ShowTimeModel
import app.model.UserActionShowTime

internal object ShowTimeModelMapper : Function1<ShowTimeModel, UserActionShowTime> {
    override fun invoke(showTime: ShowTimeModel): UserActionShowTime = with(showTime) {
        UserActionShowTime(id = id, showTime = showTime.showTime)
    }
}
