package com.galrelio.util.common;

import android.graphics.drawable.GradientDrawable;

/**
 * 纯色圆角矩形背景。静态方法：填充色 + 圆角半径(px)，带边框的再加边框宽度(px)和边框色。
 * 也可 new ShapeUtil().setSolidColor(color).build() 得到直角的纯色矩形。
 */
public class ShapeUtil {

    private int solidColor;

    public ShapeUtil setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public GradientDrawable build() {
        return createShape(solidColor, 0f);
    }

    /** 填充色 color、圆角 radius 的矩形 */
    public static GradientDrawable createShape(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** 同 createShape(int,float)，再加宽 strokeWidth、色 strokeColor 的边框 */
    public static GradientDrawable createShape(int color, float radius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = createShape(color, radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static GradientDrawable createRoundRect(int color, float radius) {
        return createShape(color, radius);
    }

    public static GradientDrawable createRoundedRect(int color, float radius) {
        return createShape(color, radius);
    }

    public static GradientDrawable createRoundedBackground(int color, float radius) {
        return createShape(color, radius);
    }

    public static GradientDrawable createRoundedDrawable(int color, float radius) {
        return createShape(color, radius);
    }

    public static GradientDrawable createRoundDrawable(int color, float radius) {
        return createShape(color, radius);
    }

    public static GradientDrawable createFilledDrawable(int color, float radius) {
        return createShape(color, radius);
    }

    public static GradientDrawable createRectDrawable(int color, float radius) {
        return createShape(color, radius);
    }

    public static GradientDrawable createStrokeDrawable(int color, float radius, int strokeWidth, int strokeColor) {
        return createShape(color, radius, strokeWidth, strokeColor);
    }

    public static GradientDrawable createStrokedRoundedDrawable(int color, float radius, int strokeWidth, int strokeColor) {
        return createShape(color, radius, strokeWidth, strokeColor);
    }

    public static GradientDrawable createBackground(int color, float radius, int strokeWidth, int strokeColor) {
        return createShape(color, radius, strokeWidth, strokeColor);
    }
}
