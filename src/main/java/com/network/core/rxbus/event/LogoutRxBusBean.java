package com.network.core.rxbus.event;

/** Event posted on the RxBus when the user signs out. */
public class LogoutRxBusBean {
}
