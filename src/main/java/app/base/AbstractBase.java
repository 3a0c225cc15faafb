/*
 * Abstract class that declares no members of its own beyond what BaseComponent provides.
 */
package app.base;

import core.BaseComponent;

public abstract class AbstractBase extends BaseComponent {}
