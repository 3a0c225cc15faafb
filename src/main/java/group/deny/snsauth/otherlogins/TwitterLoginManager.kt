package group.deny.snsauth.otherlogins

import com.twitter.sdk.android.core.identity.TwitterAuthClient

class TwitterLoginManager {

    /**
     * Built on first access; lazy's default mode synchronizes creation.
     */
    val mAuthClient by lazy { TwitterAuthClient() }

    companion object {

        @Volatile
        private var instance: TwitterLoginManager? = null
    }
}
