/*
 * Declares an empty final class with no fields or methods.
 */
package com.torletor.app.ui.bookstore.pages;

public final class HomeControllerCompanion {
}
