/*
 * Final class with no members, so it holds no behaviour and cannot be extended.
 */
package com.evbetor.app.ui.search;

public final class SearchHelper {
}
