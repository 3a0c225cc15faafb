/*
 * Empty marker event type posted through LiveEventBus; carries no data.
 */
package com.evbetor.app.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class BookReadLogEvent implements LiveEvent {
}
