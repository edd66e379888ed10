// Stand-in for the JD Pay SDK's HTTP helper, which posts the app key to JD's licence server. That server is not
// rebuilt, so no request is sent and the verification is always refused.
package com.quanotor.author.net;

import com.quanotor.author.net.request.VerifyResponseHandler;

import okhttp3.MediaType;

public class HttpHelper {

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static class PostStringBuilder {
        private String url;
        private MediaType mediaType;
        private String content;

        public PostStringBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostStringBuilder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public PostStringBuilder content(String content) {
            this.content = content;
            return this;
        }

        public RequestCall build() {
            return new RequestCall();
        }
    }

    public static class RequestCall {
        public void execute(VerifyResponseHandler handler) {
            handler.onFailure("-1", "app key refused: the verification server is unavailable");
        }
    }
}
