/*
 * Holds one goods image: its type, its URL, and its width and height as ints.
 */
package com.galrelio.bean.goodsdetails;

import java.io.Serializable;

/**
 * 商品图片 attaList[] {attaType MAIN|OTHER, attaUrl, attaWidth, attaHeight}.
 */
public class LllustrationInfoBean implements Serializable {
    private String attaType;
    private String attaUrl;
    /**
     * Width and height read 0 when unset, so guard against zero before using their ratio; for
     * example, 750 by 500 gives 1.5.
     */
    private int attaWidth;
    private int attaHeight;

    public String getAttaType() {
        return attaType;
    }

    public String getAttaUrl() {
        return attaUrl;
    }

    public int getAttaWidth() {
        return attaWidth;
    }

    public int getAttaHeight() {
        return attaHeight;
    }
}
