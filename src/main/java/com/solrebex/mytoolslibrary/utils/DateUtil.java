package com.solrebex.mytoolslibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。时间均为毫秒，按设备时区。
 */
public class DateUtil {

    /**
     * 例如 2017-07-14 10:40:00
     */
    public static String getStringDateLong(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * 例如 2017-07-14
     */
    public static String getStringDateShortFramt(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * Parses "yyyy-MM-dd" to the start of that day. A text that does not parse gives 0.
     */
    public static long shortStrToLong(String date) {
        Date d = parseShort(date);
        return d == null ? 0 : d.getTime();
    }

    /**
     * Full years from a "yyyy-MM-dd" birthday to today, 0 for a text that does not parse or a
     * future date.
     */
    public static int getAgeByBirthday(String birthday) {
        Date d = parseShort(birthday);
        if (d == null) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(d);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return Math.max(age, 0);
    }

    private static Date parseShort(String date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The time days days before now.
     */
    public static long getPastDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return calendar.getTimeInMillis();
    }
}
