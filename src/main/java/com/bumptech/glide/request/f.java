package com.bumptech.glide.request;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Glide's RequestOptions under its shrunk member names: g = error, m = placeholder,
 * l = override, v = transform, w = downsample and transform.
 */
public class f extends RequestOptions {
  public f g(int errorRes) {
    return (f) error(errorRes);
  }

  public f m(int placeholderRes) {
    return (f) placeholder(placeholderRes);
  }

  public f l(int width, int height) {
    return (f) override(width, height);
  }

  @SuppressWarnings("unchecked")
  public f v(Transformation transformation, boolean required) {
    return (f) transform(transformation);
  }

  @SuppressWarnings("unchecked")
  public f w(DownsampleStrategy strategy, Transformation transformation) {
    return (f) downsample(strategy).transform(transformation);
  }
}
