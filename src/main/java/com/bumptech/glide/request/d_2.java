package com.bumptech.glide.request;

/** Glide's RequestOptions under its shrunk member names: i = error. */
public class d_2 extends f {
  public d_2 i(int errorRes) {
    return (d_2) error(errorRes);
  }
}
