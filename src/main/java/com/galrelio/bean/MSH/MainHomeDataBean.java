/*
 * Describes one home-page shelf as a type, a display name and the list of entries shown on it.
 * Each ShelfItemDtosBean entry carries a group and item id, a caption, an image URL, a link
 * string, an itemType and a tempType. The itemType is one of the values listed on the nested class
 * and tells which kind of entry it is. Callers walk getShelfItemDtos() for one shelf.
 */
package com.galrelio.bean.MSH;

import java.util.List;

/** 首页的一个货架 */
public class MainHomeDataBean {
    private String shelfType;
    private String shelfName;
    /**
     * Null until set, so a shelf that never received entries must be treated as empty rather than
     * iterated.
     */
    private List<ShelfItemDtosBean> shelfItemDtos;

    public String getShelfType() {
        return shelfType;
    }

    public void setShelfType(String shelfType) {
        this.shelfType = shelfType;
    }

    public String getShelfName() {
        return shelfName;
    }

    public void setShelfName(String shelfName) {
        this.shelfName = shelfName;
    }

    public List<ShelfItemDtosBean> getShelfItemDtos() {
        return shelfItemDtos;
    }

    public void setShelfItemDtos(List<ShelfItemDtosBean> shelfItemDtos) {
        this.shelfItemDtos = shelfItemDtos;
    }

    /** itemType LINKTYPE/GOODSSHELVESTYPE/SINGLE_PRODUCT，tempType SELF/OVERSEAS/JD */
    public static class ShelfItemDtosBean {
        /**
         * groupId and itemId are primitive longs, so an entry that never received them reads 0,
         * not null.
         */
        private long groupId;
        private long itemId;
        private String itemName;
        private String itemImgUrl;
        /**
         * Compared as text, for example "SINGLE_PRODUCT".equals(itemType); a value outside the
         * listed set equals none of those constants.
         */
        private String itemType;
        private String tempType;
        /**
         * A plain string: nothing here checks that it is a URL, or that it is present for any
         * itemType.
         */
        private String linkUrl;

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public long getItemId() {
            return itemId;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemImgUrl() {
            return itemImgUrl;
        }

        public void setItemImgUrl(String itemImgUrl) {
            this.itemImgUrl = itemImgUrl;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getTempType() {
            return tempType;
        }

        public void setTempType(String tempType) {
            this.tempType = tempType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
