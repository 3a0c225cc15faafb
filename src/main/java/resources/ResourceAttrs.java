package resources;

/** The same styleables as res.ResourceAttrs, under the package some widgets import. */
public class ResourceAttrs extends res.ResourceAttrs {
}
