/*
 * Empty abstract ViewModel base that adds no state or behaviour.
 */
package com.evbetor.app.ui.discount;

import androidx.lifecycle.ViewModel;

public abstract class DiscountBaseViewModel extends ViewModel {
}
