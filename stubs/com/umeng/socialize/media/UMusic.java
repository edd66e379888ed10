// Stand-in for Umeng share (not served): a media object given by its media URL plus the page it links to.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {

    private String targetUrl;

    public UMusic(String musicUrl) {
        url = musicUrl;
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
