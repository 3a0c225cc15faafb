package eventbus

/** Marks a method of a registered object that receives the events of its one parameter's type. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Subscribe
