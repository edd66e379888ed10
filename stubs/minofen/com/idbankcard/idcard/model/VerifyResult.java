// Stand-in for the ZA OCR SDK's ID-card result bean: the fields read from the card's two sides.
package minofen.com.idbankcard.idcard.model;

import java.io.Serializable;

public class VerifyResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String address;
    private String birthday;
    private String certiName;
    private String certiNo;
    private String gender;
    private String nation;
    private String side;
    private String issuedBy;
    private String validPeriodBegin;
    private String validPeriodEnd;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCertiName() {
        return certiName;
    }

    public void setCertiName(String certiName) {
        this.certiName = certiName;
    }

    public String getCertiNo() {
        return certiNo;
    }

    public void setCertiNo(String certiNo) {
        this.certiNo = certiNo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getIssuedBy() {
        return issuedBy;
    }

    public void setIssuedBy(String issuedBy) {
        this.issuedBy = issuedBy;
    }

    public String getValidPeriodBegin() {
        return validPeriodBegin;
    }

    public void setValidPeriodBegin(String validPeriodBegin) {
        this.validPeriodBegin = validPeriodBegin;
    }

    public String getValidPeriodEnd() {
        return validPeriodEnd;
    }

    public void setValidPeriodEnd(String validPeriodEnd) {
        this.validPeriodEnd = validPeriodEnd;
    }
}
