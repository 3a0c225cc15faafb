/*
 * Declares an empty abstract base class with no fields or methods.
 */
package elritix.io.component.update;

public abstract class UpdateBase {
}
