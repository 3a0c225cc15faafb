/*
 * One adapter class acts as Consumer, Function and Predicate for several worker pipelines, routing
 * each call by type to a static helper that gets the stored Function1 and the argument. Type codes
 * are read separately in each role, so a value only fits the role it was built for.
 */
package com.evbetor.app.data.worker;

import kotlin.jvm.functions.Function1;

import qf.Consumer;
import qf.Function;
import qf.Predicate;

/** Dispatches to the worker lambda selected by {@code type}. */
public final class WorkerCallbackAdapter
    implements Consumer, Function, Predicate {
  public final int type;
  public final Function1 function;

  public WorkerCallbackAdapter(int type, Function1 function) {
    this.type = type;
    this.function = function;
  }

  /**
   * Types 1 and 4 go to BookHistoryPullWorker; every other type, 0 included, goes to
   * BookshelfPullWorker's invokeSingleMapper.
   */
  @Override public Object apply(Object o) {
    switch (type) {
      case 1:
        return BookHistoryPullWorker$doWork$2.applyForMaybe(function, o);
      case 4:
        return BookHistoryPullWorker$doWork$2.applyForSingle(function, o);
      default:
        return BookshelfPullWorker$doWork$2.invokeSingleMapper(function, o);
    }
  }

  @Override public boolean test(Object o) {
    switch (type) {
      case 3:
        return BookHistoryPullWorker$doWork$2.test(function, o);
      default:
        return BookshelfPullWorker$doWork$2.invokeBooleanMapper(function, o);
    }
  }

  /**
   * Unlisted types, such as 1 or 3, fall through to SplashActWorker.
   */
  @Override public void accept(Object o) {
    switch (type) {
      case 0:
        ActFetcherWorker$doWork$2.invokeFunction(function, o);
        break;
      case 2:
        BookHistoryPullWorker$doWork$2.accept(function, o);
        break;
      case 5:
        BookHistoryPushWorker$doWork$2.accept(function, o);
        break;
      case 8:
        BookshelfPullWorker$doWork$2.invokeConsumerLambda(function, o);
        break;
      default:
        SplashActWorker$doWork$2.accept(function, o);
        break;
    }
  }
}
