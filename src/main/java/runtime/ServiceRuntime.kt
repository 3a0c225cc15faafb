package runtime

import jobs.JobInitializer
import jobs.JobUploader
import scheduling.Scheduler
import timing.TimeSource
import timing.WebViewBridge

/** The event-delivery runtime: its two clocks, scheduler, uploader and start-up initializer. */
class ServiceRuntime(
    @JvmField val wallClock: WebViewBridge,
    @JvmField val uptimeClock: TimeSource,
    @JvmField val scheduler: Scheduler,
    @JvmField val uploader: JobUploader,
    @JvmField val initializer: JobInitializer,
)
