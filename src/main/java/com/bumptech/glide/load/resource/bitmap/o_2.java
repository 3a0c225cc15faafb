package com.bumptech.glide.load.resource.bitmap;

/** Glide's DownsampleStrategy constants under their shrunk names: d = CENTER_OUTSIDE. */
public final class o_2 {
  public static final DownsampleStrategy d = DownsampleStrategy.CENTER_OUTSIDE;

  private o_2() {
  }
}
