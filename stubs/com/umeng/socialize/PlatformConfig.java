// Stand-in for Umeng share (not served; the real one hands over to the WeChat/QQ apps): the platform keys are taken
// and not used, since nothing is shared.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setWeixin(String appId, String appSecret) {
    }
}
