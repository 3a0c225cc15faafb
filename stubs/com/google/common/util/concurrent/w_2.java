// Stands for Guava's ClosingFuture logger holder (com.google.common.util.concurrent, shrunk name w_2):
// a is the logger that records failures of close().
package com.google.common.util.concurrent;

import java.util.logging.Logger;

public final class w_2 {
    public static final Logger a = Logger.getLogger(ClosingFuture.class.getName());

    private w_2() {
    }
}
