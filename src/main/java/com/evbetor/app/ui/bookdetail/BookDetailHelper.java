/*
 * Declares an empty final class with no fields or methods.
 */
package com.evbetor.app.ui.bookdetail;

public final class BookDetailHelper {
}
