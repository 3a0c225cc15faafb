package res

/** The app's styleable attributes and drawables under the names the elritix widgets use. */
typealias ResourceAttrs = com.mirotro.academy.R.styleable
typealias ResourceDrawables = com.mirotro.academy.R.drawable
