/*
 * Callback that reports a change in a range of positions, given by start and end.
 */
package app.store.home;

public interface PositionListener {
    void onRangeChanged(int start, int end);
}
