package com.airbnb.epoxy;

/**
 * Epoxy's OnModelBuildFinishedListener under its shrunk name: a gets the diff of each finished
 * model build.
 */
public interface b1_2 extends OnModelBuildFinishedListener {
    void a(DiffResult result);

    @Override
    default void onModelBuildFinished(DiffResult result) {
        a(result);
    }
}
