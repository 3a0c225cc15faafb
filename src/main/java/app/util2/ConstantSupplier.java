/*
 * Wraps one object fixed at construction and returns that same object from every get call.
 */
package app.util2;

import provider.Provider;

public final class ConstantSupplier implements Provider {
    public final Object value;

    public ConstantSupplier(Object obj) {
        this.value = obj;
    }

    @Override
    public Object get() {
        return this.value;
    }
}
