package com.evbetor.app.ui.discount

/** The discount card's billing view model, owner of the discount screen's consumers; they read none of its members. */
class DiscountBillViewModel : DiscountBaseViewModel()
