package core;

/** The common base of the app's components; it declares nothing of its own. */
public abstract class BaseComponent {
}
