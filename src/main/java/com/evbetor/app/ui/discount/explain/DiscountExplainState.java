/*
 * Supplies two field-less DiscountExplainType constants, DEFAULT and SELECTED, distinguishable
 * only as separate instances.
 */
package com.evbetor.app.ui.discount.explain;

public final class DiscountExplainState extends DiscountExplainType {
    public static final DiscountExplainState DEFAULT = new DiscountExplainState();
    public static final DiscountExplainState SELECTED = new DiscountExplainState();
}
