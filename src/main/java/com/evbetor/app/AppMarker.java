/*
 * Empty interface with no members; only its type can be used.
 */
package com.evbetor.app;

public interface AppMarker {
}
