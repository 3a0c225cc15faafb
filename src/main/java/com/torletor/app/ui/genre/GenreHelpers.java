/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.torletor.app.ui.genre;

public final class GenreHelpers {
}
