package com.elritix.data

internal class PullCloudBookShelfAllWithResponseLambda2_2(private val repository: BookShelfDataRepository):Function1<Boolean, io.reactivex.CompletableSource > {
    override fun invoke(it: Boolean): io.reactivex.CompletableSource {

        // A true result from syncBookShelf triggers a full push; false completes at once.
        return if (it) {
            repository.pushCloudBookShelfAllWithResponse()
        } else {
            io.reactivex.Completable.complete()
        }

    }
}
