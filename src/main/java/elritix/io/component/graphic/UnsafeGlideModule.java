/*
 * Adds nothing to BaseGlideModule except a no-argument constructor that passes 0 to it.
 */
package elritix.io.component.graphic;

import common.BaseGlideModule;

public class UnsafeGlideModule extends BaseGlideModule {
    public UnsafeGlideModule() {
        super(0);
    }
}
