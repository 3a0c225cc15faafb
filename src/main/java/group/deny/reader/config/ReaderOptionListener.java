/*
 * Notified with three flags when reader options change: page style, indent and table mode.
 */
package group.deny.reader.config;

public interface ReaderOptionListener {

    void onOptionsChanged(boolean pageStyle, boolean indent, boolean tableMode);
}
