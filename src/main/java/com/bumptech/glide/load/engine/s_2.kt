package com.bumptech.glide.load.engine

import androidx.core.util.Pools
import com.bumptech.glide.load.engine.executor.GlideExecutor

/**
 * Glide's EngineJob as its pool factory builds it (its own constructor is package-private): the
 * disk-cache, source, unlimited-source and animation executors, the two listeners and the pool
 * jobs go back to.
 */
class s_2(
    @JvmField val diskCacheExecutor: GlideExecutor,
    @JvmField val sourceExecutor: GlideExecutor,
    @JvmField val sourceUnlimitedExecutor: GlideExecutor,
    @JvmField val animationExecutor: GlideExecutor,
    @JvmField val engineJobListener: o_2,
    @JvmField val resourceListener: o_2,
    @JvmField val pool: Pools.Pool<*>
)
