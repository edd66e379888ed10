/*
 * Formats dates and durations for display; the bill-date helpers strip all non-digits and slice
 * fixed positions, while convertDate and currentTime use SimpleDateFormat with the China locale.
 */
package com.galrelio.util.app;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时长的显示格式。账单日期按其数字读取：前 4 位年，再 2 位月、2 位日
 * ("20180510" 与 "2018-05-10" 相同)。
 */
public class DateFormatter {

    private static String digits(String date) {
        // "2018/05/10 12:00" becomes "201805101200", so the slices below still read year, month
        // and day.
        return date.replaceAll("\\D", "");
    }

    /** "20180510" gives "2018.05.10". */
    public static String formatDate(String date) {
        return formatDate(date, ".");
    }

    /** "20180510" with "-" gives "2018-05-10". */
    public static String formatDate(String date, String separator) {
        String d = digits(date);
        // Needs at least 8 digits, or substring throws StringIndexOutOfBoundsException; extra
        // digits, such as a time, are ignored.
        return d.substring(0, 4) + separator + d.substring(4, 6) + separator + d.substring(6, 8);
    }

    /** "20180510" gives "2018". */
    public static String formatYear(String date) {
        return digits(date).substring(0, 4);
    }

    /** "20180510" gives "5". */
    public static String formatMonth(String date) {
        // parseInt drops the month's leading zero.
        return String.valueOf(Integer.parseInt(digits(date).substring(4, 6)));
    }

    /** Re-formats date from one pattern to another; the input is returned when it does not parse. */
    public static String convertDate(String date, String fromPattern, String toPattern) {
        try {
            // A new formatter on each call, since SimpleDateFormat is not thread-safe; parsing is
            // lenient by default, so day 32 rolls into the next month instead of failing.
            Date parsed = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date);
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String currentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Milliseconds as "HH:mm:ss", hours not wrapped: 90061000 gives "25:01:01". */
    public static String formatTime(long millis) {
        long s = millis / 1000;
        // s / 60 % 60 is the minutes within the hour and s % 60 the seconds; leftover milliseconds
        // are cut off, so 1999 gives "00:00:01".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Minutes as days, hours and minutes: 21599 gives "14天23小时59分". */
    public static String formatDuration(long minutes) {
        // 1440 minutes make a day: 21599 is 14 days (20160) with 1439 left, which is 23 hours and
        // 59 minutes.
        return (minutes / 1440) + "天" + (minutes / 60 % 24) + "小时" + (minutes % 60) + "分";
    }
}
