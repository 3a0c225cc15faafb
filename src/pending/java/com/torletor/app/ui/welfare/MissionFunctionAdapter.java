/*
 * One class fills two callback roles, choosing its behaviour from the kind fixed at construction:
 * as a span-size override it defers to MissionController, and as a result mapper it turns a
 * Throwable into an error result.
 */
package com.torletor.app.ui.welfare;

import com.airbnb.epoxy.EpoxyModel;

import com.evbetor.app.ad.AdUtils;

import functions.ItemResultMapper;

import sc.BookExtensionPair;
import sc.ErrorInfo;

/**
 * Kinds 0 to 2 map check-in, finish-mission and mission errors, any other kind maps
 * an error to an error result; kind 3 picks the default span size, any other the single one.
 */
public final class MissionFunctionAdapter implements ItemResultMapper, EpoxyModel.SpanSizeOverrideCallback {

    /**
     * Set once; both methods switch on it, so one value selects both the span rule and the error
     * mapping.
     */
    public final int kind;

    public MissionFunctionAdapter(int kind) {
        this.kind = kind;
    }


    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        switch (this.kind) {
            default:
                return MissionController.spanOfSingle(totalSpanCount, position, itemCount);
            case 3:
                return MissionController.spanOfDefault(totalSpanCount, position, itemCount);
        }

    }

    @Override
    public Object apply(Object value) {
        // A value that is not a Throwable makes this cast throw ClassCastException.
        Throwable throwable = (Throwable) value;
        switch (this.kind) {
            case 0:
                return MissionViewModel$addCheckInAction$disposable$1.b(throwable);
            case 1:
                return MissionViewModel$addFinishMissionAction$1.b(throwable);
            case 2:
                return MissionViewModel$addMissionAction$disposable$1.c(throwable);
            default:
                int code = AdUtils.getErrorCode(throwable, "it", throwable);
                String desc = AdUtils.getErrorDesc("desc", throwable);
                // The error code and description are wrapped into an ErrorInfo and paired with
                // null.
                return new BookExtensionPair(new ErrorInfo(code, desc), null);
        }
    }
}
