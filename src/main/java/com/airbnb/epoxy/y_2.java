package com.airbnb.epoxy;

/**
 * A shrunk Epoxy class that the model helper bases (ModelHelperBase, PagedModelHelperBase) extend;
 * they use none of its members.
 */
public abstract class y_2 {
}
