/*
 * Wraps one page of invitation records together with a running total, using nested serializable
 * beans. The outer object holds a PageBean and totalApplyCount. The PageBean holds paging numbers
 * and a list of RecordListBean rows. All three types only store and return values, so any paging
 * math and any consistency between the numbers come from whoever fills them.
 */
package com.galrelio.bean;

import java.io.Serializable;
import java.util.List;

public class LnviteFriendsInfo implements Serializable {

    private PageBean page;
    /**
     * totalApplyCount is a long while PageBean.totalCount is an int, and the two are kept
     * separately; neither is derived from the other or from the record list.
     */
    private long totalApplyCount;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public long getTotalApplyCount() {
        return totalApplyCount;
    }

    public void setTotalApplyCount(long totalApplyCount) {
        this.totalApplyCount = totalApplyCount;
    }

    public static class PageBean implements Serializable {

        /**
         * The paging numbers are stored as given. A totalCount of 45 with a numPerPage of 10 does
         * not set pageCount to 5 here, and currentPage is not clamped between beginPageIndex and
         * endPageIndex.
         */
        private int currentPage;
        private int numPerPage;
        private int totalCount;
        private int pageCount;
        private int beginPageIndex;
        private int endPageIndex;
        /**
         * countResultMap is typed Object, so its runtime type must be checked before any cast.
         */
        private Object countResultMap;
        /**
         * recordList is null until set, and the getter returns the held list itself, so changes
         * made through it show up in this page.
         */
        private List<RecordListBean> recordList;

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getNumPerPage() {
            return numPerPage;
        }

        public void setNumPerPage(int numPerPage) {
            this.numPerPage = numPerPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getBeginPageIndex() {
            return beginPageIndex;
        }

        public void setBeginPageIndex(int beginPageIndex) {
            this.beginPageIndex = beginPageIndex;
        }

        public int getEndPageIndex() {
            return endPageIndex;
        }

        public void setEndPageIndex(int endPageIndex) {
            this.endPageIndex = endPageIndex;
        }

        public Object getCountResultMap() {
            return countResultMap;
        }

        public void setCountResultMap(Object countResultMap) {
            this.countResultMap = countResultMap;
        }

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        public static class RecordListBean implements Serializable{

            private String inviterAccountName;
            /**
             * userId is text while inviterUserId is a long, so matching an invitee's id against an
             * inviter's id needs an explicit conversion. For example, Long.parseLong throws
             * NumberFormatException on non-numeric text.
             */
            private String userId;
            private long inviterUserId;
            /**
             * state and stateSecond are two independent strings; the class neither combines them
             * nor limits their values.
             */
            private String state;
            private String userAccountName;
            private String wxName;
            private String wxHeadImg;
            /**
             * rewardCount and inviteInfoId are longs that default to 0, so an unset value reads
             * the same as a real zero.
             */
            private long rewardCount;
            private long inviteInfoId;
            private String stateSecond;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public long getInviterUserId() {
                return inviterUserId;
            }

            public void setInviterUserId(long inviterUserId) {
                this.inviterUserId = inviterUserId;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getUserAccountName() {
                return userAccountName;
            }

            public void setUserAccountName(String userAccountName) {
                this.userAccountName = userAccountName;
            }

            public String getWxName() {
                return wxName;
            }

            public void setWxName(String wxName) {
                this.wxName = wxName;
            }

            public String getWxHeadImg() {
                return wxHeadImg;
            }

            public void setWxHeadImg(String wxHeadImg) {
                this.wxHeadImg = wxHeadImg;
            }

            public long getRewardCount() {
                return rewardCount;
            }

            public void setRewardCount(long rewardCount) {
                this.rewardCount = rewardCount;
            }

            public long getInviteInfoId() {
                return inviteInfoId;
            }

            public void setInviteInfoId(long inviteInfoId) {
                this.inviteInfoId = inviteInfoId;
            }

            public String getStateSecond() {
                return stateSecond;
            }

            public void setStateSecond(String stateSecond) {
                this.stateSecond = stateSecond;
            }

            public String getInviterAccountName() {
                return inviterAccountName;
            }

            public void setInviterAccountName(String inviterAccountName) {
                this.inviterAccountName = inviterAccountName;
            }
        }
    }
}
