package com.galrelio.bean;

/** 马上花消费记录详情 (金额单位元) */
public class BillsDetailBean {
    private String tradeNo;
    private String tradeName;
    private String merchantName;
    private String tradeDate;
    private double totalInstallmentAmount;
    private String totalInstallmentNo;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public double getTotalInstallmentAmount() {
        return totalInstallmentAmount;
    }

    public void setTotalInstallmentAmount(double totalInstallmentAmount) {
        this.totalInstallmentAmount = totalInstallmentAmount;
    }

    public String getTotalInstallmentNo() {
        return totalInstallmentNo;
    }

    public void setTotalInstallmentNo(String totalInstallmentNo) {
        this.totalInstallmentNo = totalInstallmentNo;
    }
}
