/*
 * Declares an empty final class with no fields or methods.
 */
package com.torletor.app.ui.genre.more;

public final class GenreMorePlaceholder
{
}
