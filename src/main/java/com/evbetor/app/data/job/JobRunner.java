/*
 * Holds two static singletons shared process-wide: a cached thread pool and an insertion-ordered
 * set.
 */
package com.evbetor.app.data.job;

import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class JobRunner {

  public static final ExecutorService executorService = Executors.newCachedThreadPool();
  public static final LinkedHashSet jobSet = new LinkedHashSet<>();
}
