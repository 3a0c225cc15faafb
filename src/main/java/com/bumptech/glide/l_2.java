package com.bumptech.glide;

/** Glide's RequestManager under its shrunk member names: l = load, i = asBitmap. */
public final class l_2 {
  public final RequestManager manager;

  public l_2(RequestManager manager) {
    this.manager = manager;
  }

  public j_2 l(Object model) {
    return new j_2(manager.asDrawable().load(model));
  }

  public j_2 i() {
    return new j_2(manager.asBitmap());
  }

  /** The lifecycle the request manager listens to. */
  public com.bumptech.glide.manager.Lifecycle getC() {
    return manager.lifecycle;
  }
}
