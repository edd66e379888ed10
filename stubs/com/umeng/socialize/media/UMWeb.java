// Stand-in for Umeng share (not served): a web page link to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String webUrl) {
        url = webUrl;
    }
}
