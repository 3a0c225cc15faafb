/*
 * Final class with no declared members, so it cannot be subclassed.
 */
package com.evbetor.app.data.job;

public final class JobHelper {
}
