/*
 * Data-free event type, usable with LiveEventBus through its LiveEvent interface.
 */
package com.evbetor.app.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class BookHistoryEvent implements LiveEvent {
}
