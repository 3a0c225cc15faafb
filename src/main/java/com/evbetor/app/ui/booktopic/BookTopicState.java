/*
 * Provides two field-less BookTopicResult constants, DEFAULT and SELECTED, told apart only as
 * separate instances.
 */
package com.evbetor.app.ui.booktopic;

public final class BookTopicState extends BookTopicResult {
    public static final BookTopicState DEFAULT = new BookTopicState();
    public static final BookTopicState SELECTED = new BookTopicState();
}
