/*
 * Lets code in package ye use effects.ScrollPageDelegate by this name.
 */
package ye

typealias ScrollPageDelegate = effects.ScrollPageDelegate
