package com.evbetor.app

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric leaves the "kotlin." packages to the outer class loader, but the app has its own
 * class there (the data mappers kotlin.reflect.v_2), which then loads a second copy of the app's
 * models outside the sandbox (LinkageError on every mapped answer). This runner loads kotlin.* in
 * the sandbox with the rest of the app.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .apply { packagesToNotAcquire.remove("kotlin.") }.build()
}
