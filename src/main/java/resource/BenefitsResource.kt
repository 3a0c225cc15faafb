package resource

/** Wraps the benefits shown on the store page; bean is null until they are loaded. */
data class BenefitsResource<out T>(val bean: T?)
