package com.bumptech.glide.load.resource.bitmap;

/** Glide's CenterCrop under its shrunk name. */
public class i_2 extends CenterCrop {
}
