// Backend stand-in (not the app's logic): one order of the stand-in server (goods, or the membership card).
package server;

/**
 * An order. Its JSON (non-transient fields) is the order detail OrderDatailBean, and also serves the list row
 * MyOrderBean and OrderDataBean. Money in fen. Find, pay and refund through OrderApi (find, byNo, markPaid, markRefunded).
 */
public final class Order {
    public static final String GOODS = "GOODS", CARD = "CARD";

    public long id;
    public String orderNo;
    public long goodsId, goodsNormId, activeId;
    public String goodsName, goodsNorm, activeType = "", attaUrl;
    /** Unit price paid; amount = price x counts. */
    public long price;
    public int counts = 1;
    public long amount, couponId, couponAmount, freight, payAmount;
    /** Instalment figures: instalmentAmount (what an instalment pay finances) is set at placement, the rest by the credit area; downPayType "" until a down payment is made. */
    public long downPayAmount, instalmentAmount;
    public int instalmentCount;
    public String downPayType = "", downPayRate = "";
    public String payType = "", payTypeName = "";
    public String state, stateEnum;
    /** "Y" when bought at the membership price, else "". */
    public String isVip = "";
    public String consignee = "", phone = "", address = "", provinceName = "", cityName = "", areaName = "", townName = "", regionCode = "";
    public String logistics = "", logisticsNo = "", logisticsDesc = "[]";
    public String orderTime, completeTime = "", customerPhone;
    /** Wallet money taken: depositDiscount from the withdrawable part, consumeDiscount from the consumable part. */
    public long depositDiscount, consumeDiscount;

    public transient long userId, addrId, createdAt, paidAt;
    public transient String kind = GOODS;

    /** Sets state and its display text (stateEnum). */
    public void state(String s) {
        state = s;
        switch (s) {
            case "UNPAY": stateEnum = "待付款"; break;
            case "UNDOWNPAY": stateEnum = "待付首付"; break;
            case "PAY": stateEnum = "已付款"; break;
            case "WAITSEND": stateEnum = "待发货"; break;
            case "WAITRECEIVE": stateEnum = "待收货"; break;
            case "RECEIVED": stateEnum = "已完成"; break;
            case "CLOSE": stateEnum = "已关闭"; break;
            case "DEL": stateEnum = "已删除"; break;
            case "ACCESS": stateEnum = "已评价"; break;
            case "AFTERSALE": stateEnum = "售后中"; break;
            default: stateEnum = s;
        }
    }

    public boolean unpaid() { return "UNPAY".equals(state) || "UNDOWNPAY".equals(state); }

    /** What the cashier collects now: the down payment while UNDOWNPAY, else payAmount. */
    public long due() { return "UNDOWNPAY".equals(state) ? downPayAmount : payAmount; }
}
