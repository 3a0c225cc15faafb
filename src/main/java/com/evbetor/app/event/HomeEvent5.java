/*
 * LiveEvent implementation without members, so its instances differ only by identity.
 */
package com.evbetor.app.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class HomeEvent5 implements LiveEvent {
}
