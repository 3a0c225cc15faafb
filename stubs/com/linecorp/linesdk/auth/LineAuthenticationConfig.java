// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), not served here.
package com.linecorp.linesdk.auth;

import android.content.Context;

public class LineAuthenticationConfig {
    private final String channelId;

    private LineAuthenticationConfig(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public static class Builder {
        private final String channelId;

        /**
         * Unlike the LINE SDK, this stub ignores context and accepts an empty channel id.
         */
        public Builder(String channelId, Context context) {
            this.channelId = channelId;
        }

        public LineAuthenticationConfig build() {
            return new LineAuthenticationConfig(channelId);
        }
    }
}
