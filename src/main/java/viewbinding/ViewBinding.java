package viewbinding;

/**
 * The view binding the generated bindings of app/ui/binding implement (getRoot gives the root view).
 */
public interface ViewBinding extends a2.ViewBinding {
}
