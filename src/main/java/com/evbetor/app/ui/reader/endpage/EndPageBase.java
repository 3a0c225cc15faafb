/*
 * Empty abstract class with no members, so subclasses inherit nothing from it.
 */
package com.evbetor.app.ui.reader.endpage;

public abstract class EndPageBase {
}
