package com.bumptech.glide.load.engine

/** Glide's EngineJobListener (package-private in Glide): hears engine jobs finish or cancel. */
interface o_2
