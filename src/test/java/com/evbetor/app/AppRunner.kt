package com.evbetor.app

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric's runner, except that the app's own classes under kotlin.* (the shrunk
 * kotlin.reflect.v_2, kotlin.text.r_2, ...) load in the sandbox with the rest of the app: Robolectric
 * leaves every "kotlin." class to the outer loader, so those would see a second copy of the app's
 * classes (LinkageError "loader constraint violation").
 */
class AppRunner(klass: Class<*>) : RobolectricTestRunner(klass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration {
        val config = super.createClassLoaderConfig(method)
        val field = InstrumentationConfiguration::class.java.getDeclaredField("packagesToNotAcquire")
        field.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        field.set(config, (field.get(config) as Set<String>) - "kotlin.")
        return config
    }
}
