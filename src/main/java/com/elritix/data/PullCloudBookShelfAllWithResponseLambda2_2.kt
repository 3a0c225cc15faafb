package com.elritix.data

internal class PullCloudBookShelfAllWithResponseLambda2_2(private val repository: BookShelfDataRepository):Function1<Boolean, lf.d_2 > {
    override fun invoke(it: Boolean): lf.d_2 {

        // A true result from syncBookShelf triggers a full push; false completes at once.
        return if (it) {
            repository.pushCloudBookShelfAllWithResponse()
        } else {
            io.reactivex.Completable.complete()
        }

    }
}
