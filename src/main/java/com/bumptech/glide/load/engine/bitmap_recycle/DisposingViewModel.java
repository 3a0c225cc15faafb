package com.bumptech.glide.load.engine.bitmap_recycle;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The app's base view model (merged into this package by the shrinker; not Glide): it holds the
 * subscriptions a view model starts and disposes them when the view model is cleared.
 */
public abstract class DisposingViewModel extends ViewModel {
  /** 3 for view models; 0 for the unused bases. */
  public final int variant;
  public final CompositeDisposable disposables = new CompositeDisposable();

  public DisposingViewModel(int variant) {
    this.variant = variant;
  }

  /** Keeps disposable until the view model is cleared. */
  public final void b(Disposable disposable) {
    disposables.add(disposable);
  }

  /** Keeps disposable until the view model is cleared (same as b). */
  public final void addDisposable(Disposable disposable) {
    b(disposable);
  }

  /** Disposes every kept subscription. */
  public void e() {
    disposables.clear();
  }

  @Override
  protected void onCleared() {
    e();
  }
}
