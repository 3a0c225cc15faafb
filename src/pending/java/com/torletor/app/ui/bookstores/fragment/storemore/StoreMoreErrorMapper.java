/*
 * Turns a failure into an error result by casting the argument to Throwable and passing it to
 * toErrorResult.
 */
package com.torletor.app.ui.bookstores.fragment.storemore;

public final class StoreMoreErrorMapper implements qf.Function {

    @Override
    public final Object apply(Object throwable) {
        return StoreMoreViewModel$observerBookStoreMore$disposable$1.toErrorResult((Throwable) throwable);
    }

}
