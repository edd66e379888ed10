/*
 * Read-only shelf group tab with a display name, a long group id and a banner image URL; being
 * Serializable lets an instance travel as an Intent extra.
 */
package com.galrelio.bean.shelves;

import java.io.Serializable;

/**
 * 货架分组页签 (/home/queryShelfDetailForShelf).
 */
public class OverseasShelvesTypeBean implements Serializable {
    private String displayName;
    private long groupId;
    private String bannerImgUrl;

    public String getDisplayName() {
        return displayName;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }
}
