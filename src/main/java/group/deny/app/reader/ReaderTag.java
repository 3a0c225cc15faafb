/*
 * Declares no methods, so it serves only as a type to implement or test.
 */
package group.deny.app.reader;

public interface ReaderTag {
}
