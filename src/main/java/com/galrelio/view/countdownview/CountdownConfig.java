/*
 * Collects display options for a countdown through a chained Builder and exposes them through
 * read-only getters. build() first runs validate(), which sets non-positive sizes, an out-of-range
 * format and an ExtraStyle with no setter calls to null, then wraps the builder. The config keeps
 * a reference to that same Builder rather than copying its fields, so setter calls made on the
 * builder after build() show through every config built from it. Unset options read as null,
 * except getAutoHide, which reads false. ExtraStyle records whether any of its setters ran, and
 * validate relies on that flag to decide whether to keep it.
 */
package com.galrelio.view.countdownview;

/**
 * 倒计时的配置
 */
public class CountdownConfig {

    /**
     * The builder itself, shared rather than copied; every getter reads straight from it.
     */
    private Builder config;

    /**
     * Private so that instances only come from Builder.build(), after validate() has run.
     */
    private CountdownConfig(Builder builder) {
        config = builder;
    }

    /**
     * Null when unset or when a value of zero or less was given, since validate() clears those;
     * e.g. setFontSize(-2f) then build() returns null here.
     */
    public Float getFontSize() {
        return config.fontSize;
    }

    public Integer getBackgroundColor() {
        return config.backgroundColor;
    }

    public Boolean getAutoStart() {
        return config.autoStart;
    }

    /**
     * Same rule as the font size: null when unset or not above zero.
     */
    public Float getIconSize() {
        return config.iconSize;
    }

    public Integer getTextColor() {
        return config.textColor;
    }

    public Boolean getShowLabels() {
        return config.showLabels;
    }

    public String getDayUnit() {
        return config.dayUnit;
    }

    public String getHourUnit() {
        return config.hourUnit;
    }

    public String getMinuteUnit() {
        return config.minuteUnit;
    }

    public String getSecondUnit() {
        return config.secondUnit;
    }

    public String getMilliUnit() {
        return config.milliUnit;
    }

    public String getSeparator() {
        return config.separator;
    }

    /**
     * Null when unset or outside 0 to 2, so a non-null value always matches one of the Format
     * constants.
     */
    public Integer getFormat() {
        return config.format;
    }

    public Float getBlockPadding() {
        return config.blockPadding;
    }

    public Float getBlockSpacing() {
        return config.blockSpacing;
    }

    public Float getBlockHeight() {
        return config.blockHeight;
    }

    public Float getSeparatorWidth() {
        return config.separatorWidth;
    }

    public Float getTextOffsetX() {
        return config.textOffsetX;
    }

    public Float getTextOffsetY() {
        return config.textOffsetY;
    }

    public Float getMarginStart() {
        return config.marginStart;
    }

    public Float getUnitWidth() {
        return config.unitWidth;
    }

    public Float getUnitHeight() {
        return config.unitHeight;
    }

    public Float getMarginEnd() {
        return config.marginEnd;
    }

    /**
     * Never null: the builder field is a primitive boolean that defaults to false, so this returns
     * false unless setAutoHide(true) ran.
     */
    public Boolean getAutoHide(){
        return config.autoHide;
    }

    public Boolean getShowDays(){
        return config.showDays;
    }

    public Boolean getShowHours(){
        return config.showHours;
    }

    public Boolean getShowMinutes(){
        return config.showMinutes;
    }

    public Boolean getShowSeconds(){
        return config.showSeconds;
    }

    public Boolean getShowMillis(){
        return config.showMillis;
    }

    /**
     * Null when no ExtraStyle was given or when none of its setters was called; otherwise the same
     * object passed to setExtraStyle, possibly with fields cleared by validate().
     */
    public ExtraStyle getExtraStyle(){
        return config.extraStyle;
    }

    /**
     * Allowed values for setFormat; validate() sets any integer outside this 0 to 2 range to null.
     */
    public static class Format {
        public static final int FORMAT_FULL = 0;
        public static final int FORMAT_SHORT = 1;
        public static final int FORMAT_COMPACT = 2;
    }

    /**
     * Every field except autoHide starts null, and each setter returns this for chaining. Setters
     * that take primitives make their field non-null once called. The show setters and
     * setExtraStyle accept null and so can reset a field.
     */
    public static class Builder {

        // 字体大小
        private Float fontSize;

        // 背景颜色
        private Integer backgroundColor;

        // 是否自动开始计时
        private Boolean autoStart;

        // 指示器图标大小
        private Float iconSize;

        // 字体颜色
        private Integer textColor;

        // 单位是否使用文字
        private Boolean showLabels;

        // 天单位
        private String dayUnit;

        // 小时单位
        private String hourUnit;

        // 分钟单位
        private String minuteUnit;

        // 秒单位
        private String secondUnit;

        // 毫秒单位
        private String milliUnit;

        // 分隔符
        private String separator;

        //倒计时格式
        private Integer format;

        //块填充
        private Float blockPadding;

        //块间隔
        private Float blockSpacing;

        //块高度
        private Float blockHeight;

        //分隔符间隔
        private Float separatorWidth;

        //文字X轴偏移量
        private Float textOffsetX;

        //文字Y轴偏移量
        private Float textOffsetY;

        //起始边距
        private Float marginStart;

        //单位块宽度
        private Float unitWidth;

        //单位块高度
        private Float unitHeight;

        //结束边距
        private Float marginEnd;

        //是否自动隐藏
        private boolean autoHide;

        //分别控制是否显示对应的组件
        private Boolean showDays;

        private Boolean showHours;

        private Boolean showMinutes;

        private Boolean showSeconds;

        private Boolean showMillis;

        /**
         * Kept only if at least one of its setters was called; see validate().
         */
        private ExtraStyle extraStyle;

        public Builder setFontSize(float fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setAutoStart(boolean autoStart) {
            this.autoStart = autoStart;
            return this;
        }

        public Builder setIconSize(float iconSize) {
            this.iconSize = iconSize;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setShowLabels(boolean showLabels) {
            this.showLabels = showLabels;
            return this;
        }

        public Builder setDayUnit(String dayUnit) {
            this.dayUnit = dayUnit;
            return this;
        }

        public Builder setHourUnit(String hourUnit) {
            this.hourUnit = hourUnit;
            return this;
        }

        public Builder setMinuteUnit(String minuteUnit) {
            this.minuteUnit = minuteUnit;
            return this;
        }

        public Builder setSecondUnit(String secondUnit) {
            this.secondUnit = secondUnit;
            return this;
        }

        public Builder setMilliUnit(String milliUnit) {
            this.milliUnit = milliUnit;
            return this;
        }

        public Builder setSeparator(String separator) {
            this.separator = separator;
            return this;
        }

        public Builder setBlockPadding(float blockPadding) {
            this.blockPadding = blockPadding;
            return this;
        }

        public Builder setBlockSpacing(float blockSpacing) {
            this.blockSpacing = blockSpacing;
            return this;
        }

        public Builder setBlockHeight(float blockHeight) {
            this.blockHeight = blockHeight;
            return this;
        }

        public Builder setSeparatorWidth(float separatorWidth) {
            this.separatorWidth = separatorWidth;
            return this;
        }

        public Builder setTextOffsetX(float textOffsetX) {
            this.textOffsetX = textOffsetX;
            return this;
        }

        public Builder setTextOffsetY(float textOffsetY) {
            this.textOffsetY = textOffsetY;
            return this;
        }

        public Builder setMarginStart(float marginStart) {
            this.marginStart = marginStart;
            return this;
        }

        public Builder setUnitWidth(float unitWidth) {
            this.unitWidth = unitWidth;
            return this;
        }

        public Builder setUnitHeight(float unitHeight) {
            this.unitHeight = unitHeight;
            return this;
        }

        public Builder setMarginEnd(float marginEnd) {
            this.marginEnd = marginEnd;
            return this;
        }

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        /**
         * The field is a primitive boolean, so passing null here unboxes it and throws a
         * NullPointerException.
         */
        public Builder setAutoHide(Boolean autoHide){
            this.autoHide = autoHide;
            return this;
        }

        /**
         * Null is accepted and leaves the option unset, the same as never calling the setter.
         */
        public Builder setShowDays(Boolean showDays){
            this.showDays = showDays;
            return this;
        }

        public Builder setShowHours(Boolean showHours){
            this.showHours = showHours;
            return this;
        }

        public Builder setShowMinutes(Boolean showMinutes){
            this.showMinutes = showMinutes;
            return this;
        }

        public Builder setShowSeconds(Boolean showSeconds){
            this.showSeconds = showSeconds;
            return this;
        }

        public Builder setShowMillis(Boolean showMillis){
            this.showMillis = showMillis;
            return this;
        }

        /**
         * Stores the caller's object itself, so the clearing done in validate() changes that same
         * ExtraStyle instance.
         */
        public Builder setExtraStyle(ExtraStyle extraStyle){
            this.extraStyle = extraStyle;
            return this;
        }

        // 清除无效的配置值
        private void validate(){
            // Non-positive font sizes are treated as unset rather than rejected.
            if (fontSize != null){
                if (fontSize <= 0){
                    fontSize = null;
                }
            }

            if (iconSize != null){
                if (iconSize <= 0){
                    iconSize = null;
                }
            }

            // An ExtraStyle whose setters were never called carries no options and is discarded,
            // so getExtraStyle() returns null.
            if (extraStyle != null){
                if (!extraStyle.dirty){
                    extraStyle = null;
                }
            }

            // Runs after the dirty check. The setter calls below set dirty to true, which has no
            // effect by now because that check is already done.
            if (extraStyle != null){
                Boolean startVisible = extraStyle.getStartVisible();
                // A start visibility that is unset or false clears endColor and endSize; e.g. an
                // endColor set while startVisible was never set comes back null after build().
                if (startVisible == null || !startVisible){
                    extraStyle.setEndColor(null);
                    extraStyle.setEndSize(null);
                }

                Boolean endVisible = extraStyle.getEndVisible();
                // Likewise an unset or false endVisible clears endGap, endScale and endRadius.
                if (endVisible == null || !endVisible){
                    extraStyle.setEndGap(null);
                    extraStyle.setEndScale(null);
                    extraStyle.setEndRadius(null);
                }

                // A startSize of zero or less becomes null.
                if (extraStyle.getStartSize() != null && extraStyle.getStartSize() <= 0){
                    extraStyle.setStartSize(null);
                }
            }

            // A format such as 3 or -1 becomes null, the same as never setting it.
            if (format != null){
                if (format < 0 || format > 2){
                    format = null;
                }
            }
        }

        /**
         * Validation changes the builder's fields in place. A second build() therefore sees the
         * already-cleaned values and returns another config over the same builder.
         */
        public CountdownConfig build() {
            validate();
            return new CountdownConfig(this);
        }

    }

    /**
     * Optional extra style values grouped as start and end fields; every setter returns this and
     * marks the style dirty.
     */
    public static class ExtraStyle{
        private Integer startColor;
        private Float startSize;
        private Float startPadding;
        private Boolean startVisible;
        private Integer endColor;
        private Float endSize;
        private Boolean endVisible;
        private Integer endGap;
        private Float endScale;
        private Float endRadius;

        /**
         * Becomes true on any setter call, including one passing null, and is never reset;
         * Builder.validate() reads it directly to drop untouched styles.
         */
        private boolean dirty = false;

        public ExtraStyle setStartColor(Integer startColor) {
            dirty = true;
            this.startColor = startColor;
            return this;
        }

        public ExtraStyle setStartSize(Float startSize) {
            dirty = true;
            this.startSize = startSize;
            return this;
        }

        public ExtraStyle setStartPadding(Float startPadding) {
            dirty = true;
            this.startPadding = startPadding;
            return this;
        }

        public ExtraStyle setStartVisible(Boolean startVisible) {
            dirty = true;
            this.startVisible = startVisible;
            return this;
        }

        public ExtraStyle setEndSize(Float endSize) {
            dirty = true;
            this.endSize = endSize;
            return this;
        }

        public ExtraStyle setEndColor(Integer endColor) {
            dirty = true;
            this.endColor = endColor;
            return this;
        }

        public ExtraStyle setEndVisible(Boolean endVisible) {
            dirty = true;
            this.endVisible = endVisible;
            return this;
        }

        public ExtraStyle setEndRadius(Float endRadius){
            dirty = true;
            this.endRadius = endRadius;
            return this;
        }

        public ExtraStyle setEndGap(Integer endGap) {
            dirty = true;
            this.endGap = endGap;
            return this;
        }

        public ExtraStyle setEndScale(Float endScale) {
            dirty = true;
            this.endScale = endScale;
            return this;
        }


        public Integer getStartColor() {
            return startColor;
        }

        public Integer getEndColor() {
            return endColor;
        }

        public Float getEndSize() {
            return endSize;
        }

        public Boolean getStartVisible() {
            return startVisible;
        }

        public Float getStartPadding() {
            return startPadding;
        }

        public Float getStartSize() {
            return startSize;
        }

        public Boolean getEndVisible(){
            return endVisible;
        }

        public Integer getEndGap(){
            return endGap;
        }

        public Float getEndRadius(){
            return endRadius;
        }

        public Float getEndScale(){
            return endScale;
        }
    }
}
