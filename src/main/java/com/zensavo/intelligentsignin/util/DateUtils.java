/*
 * Converts between date strings, epoch timestamps and Date objects, and compares dates with the
 * current clock. Most methods build a new SimpleDateFormat on each call. Two shared formatters
 * serve the "today" helpers. A shared, ordered list of patterns lets formatVisitDate and
 * getDateCalendarFormat accept strings whose exact layout is not known in advance. Parse failures
 * are mostly absorbed, and the method returns the input, null, -1, 0 or false instead of throwing.
 * isBigTime and getDateString let NumberFormatException escape.
 */
package com.zensavo.intelligentsignin.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期处理公共类
 */

public class DateUtils {

    /**
     * Shared day-only formatter read by getTodayDate; it uses the default locale and time zone.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Shared 24-hour date-time formatter read by getTodayDateTime.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Tried in this order. parse(String) succeeds as soon as a prefix of the text matches, so a
     * longer pattern must come before a shorter one that would also match the start. For example,
     * "yyyy-MM-dd HH:mm:ss" text fails the three 'T' patterns and the ".E" pattern (there is no
     * dot), and then matches the fifth pattern. The third pattern stops at the dot, so any
     * fraction after it is ignored. Both callers set the time zone on these instances before
     * parsing.
     */
    private static final SimpleDateFormat[] dateFormats = {
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss."),
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.E"),
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"),
            new SimpleDateFormat("yyyy-MM-dd HH:mm"),
            new SimpleDateFormat("yyyy-MM-dd")
    };

    // 获取当前日期的字符串

    public static String getTodayDate() {
        Date d = new Date();
        String todayStr = dateFormat.format(d);
        return todayStr;
    }

    // 获取当前日期时间的字符串

    public static String getTodayDateTime() {
        Date d = new Date();
        String todayStr = sdf.format(d);
        return todayStr;
    }

    /**
     * Reads dateStr as UTC with the first pattern in dateFormats that accepts it, then rewrites it
     * in newFormat in the device time zone. For example, with a device zone of UTC+8, a
     * "yyyy-MM-dd HH:mm:ss" text at 08:00:00 and newFormat "HH:mm" gives "16:00". An empty or null
     * string formats the current time instead.
     */
    public static String formatVisitDate(String dateStr, String newFormat) {
        for (SimpleDateFormat dateFormat : dateFormats) {
            try {
                // Must be set on every pass because getDateCalendarFormat leaves these same
                // instances on the default zone. Patterns that carry an offset (Z) use the parsed
                // offset instead.
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date timeUTC;
                // The empty check is inside the loop, so empty input returns on the first pass.
                if (TextUtils.isEmpty(dateStr)) {
                    timeUTC = new Date();
                } else {
                    timeUTC = dateFormat.parse(dateStr);
                }
                if(timeUTC != null) {
                    // An invalid newFormat throws IllegalArgumentException, which is not caught
                    // here.
                    SimpleDateFormat timeNewFormat = new SimpleDateFormat(newFormat);
                    timeNewFormat.setTimeZone(TimeZone.getDefault());
                    return timeNewFormat.format(timeUTC);
                }
            } catch (ParseException e) {
            }
        }
        // Reached only when every pattern threw ParseException.
        return dateStr;
    }

    /**
     * 时间戳格式化
     */
    public static String formatDateTime(String data) {

        // data must be epoch milliseconds, and the result is shown in the device time zone.
        // Non-numeric text, and null, make parseLong throw NumberFormatException, so the input
        // comes back unchanged.
        String time_format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(time_format);
        try {
            long time = Long.parseLong(data);
            String d = format.format(new Date(time));
            return d;
        } catch (NumberFormatException e) {
            return data;
        }

    }

    /**
     * True only when year, month and day match the current date in the default zone; the time of
     * day is ignored, so 23:59 yesterday gives false. The +1 on the month does not change the
     * comparison.
     */
    public static boolean isToday(Date time) throws Exception {
        Calendar pre = Calendar.getInstance();
        pre.setTime(time);
        int yearPre = pre.get(Calendar.YEAR);
        int monthPre = pre.get(Calendar.MONTH) + 1;
        int dayPre = pre.get(Calendar.DAY_OF_MONTH);

        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        int yearNow = now.get(Calendar.YEAR);
        int monthNow = now.get(Calendar.MONTH) + 1;
        int dayNow = now.get(Calendar.DAY_OF_MONTH);

        if (yearPre == yearNow && monthPre == monthNow && dayPre == dayNow) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses time with pattern in the default zone and then applies the same day comparison as the
     * Date overload. Text that does not parse is logged and gives false.
     */
    public static boolean isToday(String time, String pattern) throws Exception {

        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = format.parse(time);
            Calendar pre = Calendar.getInstance();
            pre.setTime(date);
            int yearPre = pre.get(Calendar.YEAR);
            int monthPre = pre.get(Calendar.MONTH) + 1;
            int dayPre = pre.get(Calendar.DAY_OF_MONTH);

            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            int yearNow = now.get(Calendar.YEAR);
            int monthNow = now.get(Calendar.MONTH) + 1;
            int dayNow = now.get(Calendar.DAY_OF_MONTH);

            if (yearPre == yearNow && monthPre == monthNow && dayPre == dayNow) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取时间戳
     */
    public static long getDateStamp(String sData) {
        // Returns local midnight at the start of the given day in epoch milliseconds, or -1 when
        // the text does not parse. Because parse accepts a prefix, "yyyy-MM-dd HH:mm:ss" text also
        // yields that day's midnight.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            long time = format.parse(sData).getTime();
            return time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Current local time as six digits; for example, 16:51:20 gives "165120".
     */
    public static String getDateTodySecond() {
        SimpleDateFormat format = new SimpleDateFormat("HHmmss");
        String dateString = format.format(new Date());
        return dateString;
    }


    /**
     * 检测时间是否晚于当前时间（无法解析时视为晚于）
     *
     * @param datas 时间戳（秒或毫秒）
     */
    public static boolean isLessTime(String datas) {
        // Starts as true, so a value that is not a number counts as later than now.
        boolean isEnd = true;
        try {
            Long linshiTime = 0L;
            // More than 10 digits is read as milliseconds. Otherwise the value is seconds and is
            // scaled by 1000, so a 10-digit value becomes 13 digits. A null string throws
            // NullPointerException, which is not caught.
            if (datas.length() > 10) {  //毫秒
                linshiTime = Long.valueOf(datas) ;
            }else {
                linshiTime = Long.valueOf(datas) * 1000;  //秒转毫秒
            }
            Date currTime = new Date();
            // A time exactly equal to now counts as not later.
            if (linshiTime <= currTime.getTime()) {
                isEnd = false;
            }
        } catch (NumberFormatException e) {
        }
        return isEnd;
    }

    /**
     * 检测时间是否晚于当前时间两天以上
     *
     * @param datas 时间戳（秒或毫秒）
     */
    public static boolean isBigTime(String datas) {
        // Uses the same seconds-or-milliseconds rule as isLessTime, but NumberFormatException is
        // not caught here.
        boolean isEnd = false;
        Long linshiTime = 0L;
        if (datas.length() > 10) {  //毫秒
            linshiTime = Long.valueOf(datas) ;
        }else {
            linshiTime = Long.valueOf(datas) * 1000;  //秒转毫秒
        }
        Date currTime = new Date();
        // 2*24*3600*1000 = 172,800,000, which fits in an int before it is added to the long clock.
        // The result is true only when the time is strictly more than 48 hours ahead.
        if (linshiTime >  (currTime.getTime() + 2 * 24 * 3600 * 1000)) {
            isEnd = true;
        }
        return isEnd;
    }

    /**
     * Keeps the date part of "yyyy-MM-dd HH:mm:ss" text and drops the time. Returns null when the
     * text does not parse.
     */
    public static String getDateTime(String dateT) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(dateT);
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            String time = format1.format(date);
            return time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取结束时间戳
     */
    public static long getEndDateStamp(String sData) {
        // Moves the parsed local midnight to 23:59:59. Milliseconds stay 0, so on a day with no
        // clock change the result is 86,399,000 ms after getDateStamp for the same text. Returns
        // -1 on parse failure.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(sData);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            date = calendar.getTime();
            long time = date.getTime();
            return time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Uses the same pattern search as formatVisitDate, but reads in the device zone and writes
     * "yyyy-MM-dd HH:mm" in that zone, so only the layout changes unless the text carries an
     * offset. Empty or null input gives "", and text that no pattern accepts is returned as is.
     */
    public static String getDateCalendarFormat(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        } else {
            for (SimpleDateFormat dateFormat : dateFormats) {
                try {
                    dateFormat.setTimeZone(TimeZone.getDefault());
                    Date timeUTC = dateFormat.parse(dateStr);
                    if(timeUTC != null) {
                        SimpleDateFormat timeNewFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        return timeNewFormat.format(timeUTC);
                    }
                } catch (ParseException e) {
                }
            }
            return dateStr;
        }
    }


    /**
     * 格式化日期
     *
     * @param sData         待格式化的日期
     * @param oldStyle      原来日期的格式：  yyyy-MM-dd  yyyyMMdd
     * @param newStyle      需转成的目标格式：
     * @param forEnglish    格式化英文日期
     */
    public static String formatDate(String sData, String oldStyle, String newStyle, boolean forEnglish) {

        // Null or empty input returns "" before any formatter is built.
        if ((sData == null) || ("".equals(sData))){
            return "";
        }

        if ( (newStyle == null) || newStyle.isEmpty()){
            newStyle = "yyyy-MM-dd";
        }

        // This line is outside the try, so a null or invalid oldStyle throws here instead of
        // returning sData.
        SimpleDateFormat format = new SimpleDateFormat(oldStyle);
        SimpleDateFormat simpleDateFormat = null;
        // The locale decides the month and weekday names: English gives forms such as "Sep", and
        // Chinese gives Chinese names.
        simpleDateFormat = new SimpleDateFormat(newStyle, forEnglish ? Locale.ENGLISH : Locale.CHINA);
        String time= null;
        try {
            time = simpleDateFormat.format(format.parse(sData));
            // Every "Sep" in the output becomes "Sept"; for example, "Sep 11" becomes "Sept 11".
            if(time.contains("Sep")){
                time = time.replace("Sep","Sept");
            }
            return time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sData;
    }

    /**
     * timestamp is in seconds. Appending "000" as text turns it into milliseconds, so "60" becomes
     * 60000, one minute after the epoch. The literal text "null" is treated as empty. Non-numeric
     * text throws NumberFormatException.
     */
    public static String getDateString(String timestamp){

        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("null")){
            return "";
        }

        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = simpleDateFormat.format(new Date(Long.valueOf(timestamp+"000")));
       return time;
    }

    /**
     * 将时间戳转化为时间
     * @param timestamp 时间戳
     * @param format 目标格式
     * @param forEnglish 格式化英文日期
     */

    public static String timeStamp2Date(String timestamp, String format, boolean forEnglish){

        // Uses the same seconds-to-milliseconds text trick as getDateString, with a default format
        // and a choice of English or Chinese names.
        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("null")){
            return "";
        }

        if ( (format == null) || format.isEmpty()){
            format = "yyyy-MM-dd HH:mm:ss";
        }

        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat(format, forEnglish ? Locale.ENGLISH : Locale.CHINA);

        String time = simpleDateFormat.format(new Date(Long.valueOf(timestamp+"000")));

        if(time.contains("Sep")){
            time = time.replace("Sep","Sept");
        }

        return time;
    }



    /**
     * 给时间加1秒   格式yyyy-MM-dd'T'HH:mm:ss，解析失败时原样返回
     */
    public static String addOneSecond(String date) {
        // Parses in the local zone, adds 1000 ms and formats the result back. For example,
        // T23:59:59 rolls over to T00:00:00 of the next day. Since parse reads only a matching
        // prefix, any suffix after the seconds is dropped from the result. The input is returned
        // unchanged on ParseException.
        String endDate = date;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date dt = null;
            dt = sdf.parse(date);
            long addTime = dt.getTime() + 1000;
            dt.setTime(addTime);
            endDate = sdf.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return endDate;
    }

    /**
     * 日期类型转时间戳
     */
    public static long dateToStamp(String dateStr) {
        // Reads "yyyy-MM-dd'T'HH:mm:ss" text in the local zone. Returns 0 when it does not parse.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date dt = null;
        try {
            dt = sdf.parse(dateStr);
            return dt.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Splits a duration into hours, minutes and seconds, and drops the leftover milliseconds. For
     * example, 3,725,000 ms gives 1 h with 125,000 left, then 2 min with 5,000 left, then 5 s,
     * producing "1时:2分:5秒". Minutes are printed as 0 only when there are hours, and seconds are
     * always printed, so 500 gives "0秒".
     */
    public static String millisToTimeStr(long millis) {
        StringBuffer timeStr = new StringBuffer();
        long hour = millis / (1000 * 60 * 60);
        if (hour > 0) {
            timeStr.append(hour).append("时:");
            millis = millis % (1000 * 60 * 60);
        }
        long min = millis / (1000 * 60);
        if (min > 0) {
            timeStr.append(min).append("分:");
            millis = millis % (1000 * 60);
        } else if (hour > 0) {
            timeStr.append(0).append("分:");
        }
        long sec = millis / (1000);
        if (sec > 0) {
            timeStr.append(sec).append("秒");
        } else {
            timeStr.append(0).append("秒");
        }
        return timeStr.toString();
    }

}
