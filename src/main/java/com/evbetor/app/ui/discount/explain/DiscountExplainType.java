/*
 * Empty abstract root type, extended here by DiscountExplainState's constants.
 */
package com.evbetor.app.ui.discount.explain;

public abstract class DiscountExplainType {
}
