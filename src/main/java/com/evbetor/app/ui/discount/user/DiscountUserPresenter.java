package com.evbetor.app.ui.discount.user;

import app.discount.DiscountUserGestureListener;
import app.discount.LongPressTouchListener;

public final class DiscountUserPresenter extends LongPressTouchListener {
    public final DiscountUserFragment fragment;

    public DiscountUserPresenter(DiscountUserFragment discountUserFragment) {
        this.fragment = discountUserFragment;
        // gestureListener is inherited from LongPressTouchListener, and the gesture listener gets this
        // presenter.
        this.gestureListener = new DiscountUserGestureListener(this);
    }
}
