/*
 * Empty abstract base type, extended here by DiscountUserState.
 */
package com.evbetor.app.ui.discount.user;

public abstract class DiscountUserType {
}
