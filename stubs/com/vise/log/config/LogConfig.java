// Stand-in for ViseLog 1.1.x (com.vise.xiaoyaoyou:viselog, not served): the switches read by ViseLog.
package com.vise.log.config;

public class LogConfig {
    private boolean allowLog;
    private boolean showBorders;

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public LogConfig configShowBorders(boolean showBorders) {
        this.showBorders = showBorders;
        return this;
    }

    public boolean isAllowLog() {
        return allowLog;
    }

    public boolean isShowBorders() {
        return showBorders;
    }
}
