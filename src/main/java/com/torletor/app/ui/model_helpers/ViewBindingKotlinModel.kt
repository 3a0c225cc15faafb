package com.torletor.app.ui.model_helpers

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/** An Epoxy model whose view is bound through a generated view binding. */
abstract class ViewBindingKotlinModel : EpoxyModel<View>()
