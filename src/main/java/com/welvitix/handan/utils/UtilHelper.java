package com.welvitix.handan.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期解析、友好时间、星座
 */
public class UtilHelper {

    /**
     * yyyy-MM-dd[( |T)HH:mm[:ss[.SSS...]]][Z|±HH[:]mm|±HH]
     */
    private static final Pattern ISO_DATE = Pattern.compile(
            "(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[T ](\\d{1,2}):(\\d{2})(?::(\\d{2})(?:[.,](\\d+))?)?)?\\s*(Z|[+-]\\d{2}(?::?\\d{2})?)?");

    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    // 每月中下一个星座开始的日期
    private static final int[] CONSTELLATION_EDGE_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * 解析服务器返回的 ISO 时间，解析不了返回 null
     */
    public static Date parseDate(String str) {
        if (TextUtils.isEmpty(str)) return null;
        Matcher m = ISO_DATE.matcher(str.trim());
        if (!m.matches()) return null;

        // No zone means device time. "+0800", "+08:00" and "+08" all give GMT+08:00.
        String zone = m.group(8);
        TimeZone timeZone;
        if (zone == null) {
            timeZone = TimeZone.getDefault();
        } else if ("Z".equals(zone)) {
            timeZone = TimeZone.getTimeZone("GMT");
        } else {
            String digits = zone.substring(1).replace(":", "");
            String hh = digits.substring(0, 2);
            String mm = digits.length() >= 4 ? digits.substring(2, 4) : "00";
            timeZone = TimeZone.getTimeZone("GMT" + zone.charAt(0) + hh + ":" + mm);
        }

        Calendar cal = new GregorianCalendar(timeZone);
        // clear() zeroes every field first, so a date alone means midnight in that zone.
        cal.clear();
        // With leniency off, "2021-02-30" or hour 25 makes getTime throw, which is returned as
        // null below.
        cal.setLenient(false);
        cal.set(Calendar.YEAR, Integer.parseInt(m.group(1)));
        cal.set(Calendar.MONTH, Integer.parseInt(m.group(2)) - 1);
        cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(3)));
        if (m.group(4) != null) {
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(4)));
            cal.set(Calendar.MINUTE, Integer.parseInt(m.group(5)));
        }
        if (m.group(6) != null) {
            cal.set(Calendar.SECOND, Integer.parseInt(m.group(6)));
        }
        if (m.group(7) != null) {
            // 只取到毫秒
            String fraction = (m.group(7) + "00").substring(0, 3);
            // Example: ".5" gives 500 ms, and ".123456" gives 123.
            cal.set(Calendar.MILLISECOND, Integer.parseInt(fraction));
        }
        try {
            return cal.getTime();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 友好时间：刚刚 / x分钟前 / x小时前 / MM-dd HH:mm
     */
    public static String forumFriendlyTime(String time) {
        if (TextUtils.isEmpty(time)) return "";
        Date date = parseDate(time);
        if (date == null) return time;

        long diff = System.currentTimeMillis() - date.getTime();
        // A future time gives zero or negative minutes and shows 刚刚. Exactly 60 minutes shows
        // 1小时前.
        long minutes = diff / (60 * 1000);
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "小时前";
        }
        // From 24 hours on, the device time zone is used and no year is shown.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 根据日期得到星座
     */
    public static String constellation(Date date) {
        if (date == null) return "";
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Example: Jan 19 is 摩羯座 and Jan 20 is 水瓶座. Dec 22 takes index 12, the second 摩羯座, so
        // month + 1 stays in range.
        if (day < CONSTELLATION_EDGE_DAYS[month]) {
            return CONSTELLATIONS[month];
        }
        return CONSTELLATIONS[month + 1];
    }

    public static String getTime(Date date) {
        if (date == null) return "";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
