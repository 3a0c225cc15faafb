package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide's RequestBuilder under its shrunk member names: H/l = load, a = apply, I = transition,
 * E = into, G = listener, g = error, m = placeholder, f = centerCrop, h = dontAnimate,
 * l(w, h) = override, v = transform.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class j_2 {
  public RequestBuilder builder;

  public j_2(RequestBuilder builder) {
    this.builder = builder;
  }

  private j_2 set(RequestBuilder next) {
    builder = next;
    return this;
  }

  public j_2 H(Object model) {
    return set(builder.load(model));
  }

  public j_2 l(Object model) {
    return H(model);
  }

  public j_2 a(BaseRequestOptions options) {
    return set(builder.apply(options));
  }

  public j_2 I(TransitionOptions transition) {
    return set(builder.transition(transition));
  }

  public j_2 G(RequestListener listener) {
    return set(builder.listener(listener));
  }

  public j_2 g(int errorRes) {
    return set((RequestBuilder) builder.error(errorRes));
  }

  public j_2 m(int placeholderRes) {
    return set((RequestBuilder) builder.placeholder(placeholderRes));
  }

  public j_2 f() {
    return set((RequestBuilder) builder.centerCrop());
  }

  public j_2 h() {
    return set((RequestBuilder) builder.dontAnimate());
  }

  public j_2 l(int width, int height) {
    return set((RequestBuilder) builder.override(width, height));
  }

  public j_2 v(Transformation transformation, boolean required) {
    return set((RequestBuilder) builder.transform(transformation));
  }

  /** The request for an android.resource uri; nothing more is needed here. */
  public j_2 B(j_2 loaded) {
    return loaded;
  }

  public void E(ImageView view) {
    builder.into(view);
  }

  public void F(Target target, j_2 options) {
    builder.into(target);
  }
}
