/*
 * Combines two Message values through one of two static helpers: type 0 uses
 * BookHistoryPullWorker's selectSecond, any other type uses BookHistoryPushWorker's pickSecond;
 * non-Message arguments fail with ClassCastException.
 */
package com.evbetor.app.data.worker;

import app.model.Message;

import qf.BiFunction;

public final class WorkerBiFunctionAdapter implements BiFunction {
  public final int type;

  public WorkerBiFunctionAdapter(int type) {
    this.type = type;
  }

  @Override public final Object apply(Object o1, Object o2) {
    switch (type) {
      case 0:
        return BookHistoryPullWorker$doWork$2.selectSecond((Message) o1, (Message) o2);
      default:
        return BookHistoryPushWorker$doWork$2.pickSecond((Message) o1, (Message) o2);
    }
  }
}
