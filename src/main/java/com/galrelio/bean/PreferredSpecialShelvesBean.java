/*
 * Models a three-level tree of plain data: the outer object carries one PositionInfoDtosBean,
 * which holds a list of RowsBean entries, and each RowsBean holds two lists, one of
 * BannerInfoDtoListBean and one of DirectryGoodsDtoListBean. No type computes anything; every
 * method only stores or returns a field. All five classes implement Serializable and the nested
 * ones are static, so a whole tree can be serialized without an enclosing instance, provided each
 * list implementation and each Object-typed value put in it is serializable too. Fields left unset
 * keep Java defaults: null for references, 0 for ints.
 */
package com.galrelio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top of the tree; its positionInfoDtos reference is the only path from here to the rows, banners
 * and goods below it.
 */
public class PreferredSpecialShelvesBean implements Serializable {

    /**
     * Primitive int, so an unset id reads 0 and cannot be told apart from a real 0.
     */
    private int id;
    private String sellPositionType;
    private String sellPositionName;
    private String sellDesc;
    private String sellPositionLocation;
    private String state;
    /**
     * Declared int here but Object in RowsBean and BannerInfoDtoListBean, so the same name carries
     * different Java types at each level and callers must not assume one.
     */
    private int goodsNumber;
    /**
     * A single object, not a list; it is null until set, so callers walking the tree must check it
     * before reading rows.
     */
    private PositionInfoDtosBean positionInfoDtos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSellPositionType() {
        return sellPositionType;
    }

    public void setSellPositionType(String sellPositionType) {
        this.sellPositionType = sellPositionType;
    }

    public String getSellPositionName() {
        return sellPositionName;
    }

    public void setSellPositionName(String sellPositionName) {
        this.sellPositionName = sellPositionName;
    }

    public String getSellDesc() {
        return sellDesc;
    }

    public void setSellDesc(String sellDesc) {
        this.sellDesc = sellDesc;
    }

    public String getSellPositionLocation() {
        return sellPositionLocation;
    }

    public void setSellPositionLocation(String sellPositionLocation) {
        this.sellPositionLocation = sellPositionLocation;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public PositionInfoDtosBean getPositionInfoDtos() {
        return positionInfoDtos;
    }

    /**
     * Stores the reference itself, so later changes made through the caller's reference show up
     * here too.
     */
    public void setPositionInfoDtos(PositionInfoDtosBean positionInfoDtos) {
        this.positionInfoDtos = positionInfoDtos;
    }

    /**
     * Static nested class, so it can be built and serialized on its own; it pairs a list of rows
     * with a separate total count.
     */
    public static class PositionInfoDtosBean implements Serializable {

        /**
         * Null until set; the getter hands back this same list, so code that adds to or removes
         * from the returned list changes the bean.
         */
        private List<RowsBean> rows;
        /**
         * Kept apart from rows and not checked against rows.size() anywhere here, so the two can
         * differ, for example total 40 while rows holds 10 entries.
         */
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One entry in the rows list; it holds its own banner fields plus two child lists, so each
         * row can carry several banners and several goods.
         */
        public static class RowsBean implements Serializable {

            private int id;
            private int positionPid;
            private String sellPositionName;
            private String sellDesc;
            /**
             * bannerId and bannerImageUrl sit on the row itself as well as on each
             * BannerInfoDtoListBean in bannerInfoDtoList; nothing here keeps the copies in step.
             */
            private int bannerId;
            private String bannerImageUrl;
            /**
             * Typed Object, so it holds whatever value is assigned, an Integer, a String or null
             * alike; readers must check the runtime type before casting, and a non-serializable
             * value here makes serializing the row fail with NotSerializableException.
             */
            private Object goodsNumber;
            /**
             * Both lists start null and are returned by reference, not copied, so a caller that
             * wants an empty list must set one first.
             */
            private List<BannerInfoDtoListBean> bannerInfoDtoList;
            private List<DirectryGoodsDtoListBean> directryGoodsDtoList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPositionPid() {
                return positionPid;
            }

            public void setPositionPid(int positionPid) {
                this.positionPid = positionPid;
            }

            public String getSellPositionName() {
                return sellPositionName;
            }

            public void setSellPositionName(String sellPositionName) {
                this.sellPositionName = sellPositionName;
            }

            public String getSellDesc() {
                return sellDesc;
            }

            public void setSellDesc(String sellDesc) {
                this.sellDesc = sellDesc;
            }

            public int getBannerId() {
                return bannerId;
            }

            public void setBannerId(int bannerId) {
                this.bannerId = bannerId;
            }

            public String getBannerImageUrl() {
                return bannerImageUrl;
            }

            public void setBannerImageUrl(String bannerImageUrl) {
                this.bannerImageUrl = bannerImageUrl;
            }

            public Object getGoodsNumber() {
                return goodsNumber;
            }

            public void setGoodsNumber(Object goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

            public List<BannerInfoDtoListBean> getBannerInfoDtoList() {
                return bannerInfoDtoList;
            }

            /**
             * Replaces the whole list reference; passing null clears it, and no copy of the
             * argument is made.
             */
            public void setBannerInfoDtoList(List<BannerInfoDtoListBean> bannerInfoDtoList) {
                this.bannerInfoDtoList = bannerInfoDtoList;
            }

            public List<DirectryGoodsDtoListBean> getDirectryGoodsDtoList() {
                return directryGoodsDtoList;
            }

            public void setDirectryGoodsDtoList(List<DirectryGoodsDtoListBean> directryGoodsDtoList) {
                this.directryGoodsDtoList = directryGoodsDtoList;
            }

            /**
             * One banner under a row; apart from sitting in the row's list it holds no reference
             * back to its parent.
             */
            public static class BannerInfoDtoListBean implements Serializable {

                private int bannerId;
                private int positionId;
                private String sellPositionName;
                private String sellDesc;
                private String bannerImageUrl;
                private String bannerDesc;
                private String bannerSubDesc;
                /**
                 * bannerSeq and goodsNumber are typed Object, so any value, including null, passes
                 * through the accessors unchanged and the caller decides how to read it.
                 */
                private Object bannerSeq;
                private Object goodsNumber;

                public int getBannerId() {
                    return bannerId;
                }

                public void setBannerId(int bannerId) {
                    this.bannerId = bannerId;
                }

                public int getPositionId() {
                    return positionId;
                }

                public void setPositionId(int positionId) {
                    this.positionId = positionId;
                }

                public String getSellPositionName() {
                    return sellPositionName;
                }

                public void setSellPositionName(String sellPositionName) {
                    this.sellPositionName = sellPositionName;
                }

                public String getSellDesc() {
                    return sellDesc;
                }

                public void setSellDesc(String sellDesc) {
                    this.sellDesc = sellDesc;
                }

                public String getBannerImageUrl() {
                    return bannerImageUrl;
                }

                public void setBannerImageUrl(String bannerImageUrl) {
                    this.bannerImageUrl = bannerImageUrl;
                }

                public String getBannerDesc() {
                    return bannerDesc;
                }

                public void setBannerDesc(String bannerDesc) {
                    this.bannerDesc = bannerDesc;
                }

                public String getBannerSubDesc() {
                    return bannerSubDesc;
                }

                public void setBannerSubDesc(String bannerSubDesc) {
                    this.bannerSubDesc = bannerSubDesc;
                }

                public Object getBannerSeq() {
                    return bannerSeq;
                }

                public void setBannerSeq(Object bannerSeq) {
                    this.bannerSeq = bannerSeq;
                }

                public Object getGoodsNumber() {
                    return goodsNumber;
                }

                public void setGoodsNumber(Object goodsNumber) {
                    this.goodsNumber = goodsNumber;
                }
            }

            /**
             * One goods item under a row; all its numeric fields are int, while
             * QueryActiveGoodsBean keeps its price fields as long, so narrowing a long above
             * 2147483647 into these fields wraps, for example 2147483648L becomes -2147483648.
             */
            public static class DirectryGoodsDtoListBean implements Serializable {

                private String goodsTitle;
                private String goodsNo;
                private String goodsName;
                /**
                 * basePrice and price are separate ints; nothing here derives one from the other
                 * or orders them.
                 */
                private int basePrice;
                private int price;
                private int saleNum;

                /**
                 * This accessor pair is declared before its field; Java lets members appear in any
                 * order, so it behaves like the other pairs.
                 */
                public String getInstallmentInfo() {
                    return installmentInfo;
                }

                public void setInstallmentInfo(String installmentInfo) {
                    this.installmentInfo = installmentInfo;
                }

                private String installmentInfo;
                /**
                 * A second free-form string beside installmentInfo; both start null and are stored
                 * as given.
                 */
                private String optionalInstallmentInfo;

                /**
                 * installmentPrice, installmentCount and installmentAmount are independent ints;
                 * the bean never computes one from the others, so any relation between them is set
                 * by whoever fills them.
                 */
                private int installmentPrice;
                private int installmentCount;
                private String carriageTime;
                private String attaUrl;
                private String attaType;
                private int positionId;
                /**
                 * attaId, attaUrl and attaType describe one attachment per goods entry; an unset
                 * attaId reads 0.
                 */
                private int attaId;
                private String sellPositionName;
                private String sellDesc;
                private int goodsId;
                private int installmentAmount;

                public int getPositionId() {
                    return positionId;
                }

                public void setPositionId(int positionId) {
                    this.positionId = positionId;
                }

                public String getSellPositionName() {
                    return sellPositionName;
                }

                public void setSellPositionName(String sellPositionName) {
                    this.sellPositionName = sellPositionName;
                }

                public String getSellDesc() {
                    return sellDesc;
                }

                public void setSellDesc(String sellDesc) {
                    this.sellDesc = sellDesc;
                }

                public int getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
                }

                public String getGoodsTitle() {
                    return goodsTitle;
                }

                public void setGoodsTitle(String goodsTitle) {
                    this.goodsTitle = goodsTitle;
                }

                public String getGoodsNo() {
                    return goodsNo;
                }

                public void setGoodsNo(String goodsNo) {
                    this.goodsNo = goodsNo;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public int getBasePrice() {
                    return basePrice;
                }

                public void setBasePrice(int basePrice) {
                    this.basePrice = basePrice;
                }

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public int getSaleNum() {
                    return saleNum;
                }

                public void setSaleNum(int saleNum) {
                    this.saleNum = saleNum;
                }

                public int getInstallmentPrice() {
                    return installmentPrice;
                }

                public void setInstallmentPrice(int installmentPrice) {
                    this.installmentPrice = installmentPrice;
                }

                public int getInstallmentCount() {
                    return installmentCount;
                }

                public void setInstallmentCount(int installmentCount) {
                    this.installmentCount = installmentCount;
                }

                public String getCarriageTime() {
                    return carriageTime;
                }

                public void setCarriageTime(String carriageTime) {
                    this.carriageTime = carriageTime;
                }

                public String getAttaUrl() {
                    return attaUrl;
                }

                public void setAttaUrl(String attaUrl) {
                    this.attaUrl = attaUrl;
                }

                public String getAttaType() {
                    return attaType;
                }

                public void setAttaType(String attaType) {
                    this.attaType = attaType;
                }

                public int getAttaId() {
                    return attaId;
                }

                public void setAttaId(int attaId) {
                    this.attaId = attaId;
                }

                public int getInstallmentAmount() {
                    return installmentAmount;
                }

                public void setInstallmentAmount(int installmentAmount) {
                    this.installmentAmount = installmentAmount;
                }

                public String getOptionalInstallmentInfo() {
                    return optionalInstallmentInfo;
                }

                public void setOptionalInstallmentInfo(String optionalInstallmentInfo) {
                    this.optionalInstallmentInfo = optionalInstallmentInfo;
                }
            }
        }
    }
}
