/*
 * Abstract EpoxyModel subclass that declares no members of its own.
 */
package com.torletor.app.ui.model_helpers;

public abstract class ModelHelperEpoxyBase extends com.airbnb.epoxy.EpoxyModel {
}
