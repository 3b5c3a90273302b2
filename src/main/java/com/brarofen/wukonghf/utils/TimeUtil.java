/*
 * Formats a millisecond timestamp as a short label relative to the current local day. Today shows
 * HH:mm, and one or two days back show 昨天 or 前天 plus HH:mm. From three to seven days back the
 * label is a weekday name plus HH:mm when that weekday comes earlier in the current Sunday-based
 * week, and a full date otherwise; older times always get a full date. getTime and getLongTime
 * share this logic and differ only in that getLongTime adds HH:mm to full dates. getNumOfDate
 * supplies the 0-to-6 weekday index used by both the week check and getWeekOfDate.
 */
package com.brarofen.wukonghf.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {

    public static long datetimeToLong(String datetime) {

        return 0;
    }

    /**
     * 转换时间
     */
    public static String getDate(String time) {
        long longTime = datetimeToLong(time);
        return getTime(longTime);
    }

    /**
     * 将时间戳转换为时间
     *
     * @param time 时间戳
     */
    public static String getTime(long time) {
        String datetime = null;
        // Days are counted as whole local days, so the switch from today to 昨天 happens at local
        // midnight. A future time gives a negative count and falls to default.
        long now = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        // Adding the zone offset turns epoch milliseconds into local wall-clock milliseconds
        // before dividing by 86,400,000. For example, local day numbers 20000 and 19998 give 2 and
        // the label 前天.
        int dayCreate = (int) ((now + zone.getOffset(now)) / 1000 / 60 / 60 / 24 - (time + zone.getOffset(time)) / 1000 / 60 / 60 / 24);
        // Exactly 7 still falls to default, where the equal weekdays fail the > test and produce a
        // full date.
        if (dayCreate > 7) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            datetime = format.format(time);
        } else {
            switch (dayCreate) {
                case 0:
                    SimpleDateFormat format0 = new SimpleDateFormat("HH:mm");
                    datetime = format0.format(time);
                    break;
                case 1:
                    SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
                    datetime = "昨天" + format1.format(time);
                    break;
                case 2:
                    SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
                    datetime = "前天" + format2.format(time);
                    break;
                default:
                    // Sunday is 0. With today Wednesday (3), a time three days back is Sunday (0)
                    // and shows as 星期日HH:mm. With today Monday (1), a time three days back is
                    // Friday (5) and shows as a date. On a Sunday, every default case gives a
                    // date.
                    if (getNumOfDate(new Date()) > getNumOfDate(new Date(time))) {
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                        datetime = getWeekOfDate(time) + format.format(time);
                    } else {
                        SimpleDateFormat format3 = new SimpleDateFormat("yyyy/MM/dd");
                        datetime = format3.format(time);
                    }
                    break;
            }
        }
        return datetime;
    }

    /**
     * 将时间戳转换为时间
     *
     * @param time 时间戳
     */
    public static String getLongTime(long time) {
        String datetime = null;
        long now = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        int dayCreate = (int) ((now + zone.getOffset(now)) / 1000 / 60 / 60 / 24 - (time + zone.getOffset(time)) / 1000 / 60 / 60 / 24);
        if (dayCreate > 7) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            datetime = format.format(time);
        } else {
            switch (dayCreate) {
                case 0:
                    SimpleDateFormat format0 = new SimpleDateFormat("HH:mm");
                    datetime = format0.format(time);
                    break;
                case 1:
                    SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
                    datetime = "昨天" + format1.format(time);
                    break;
                case 2:
                    SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
                    datetime = "前天" + format2.format(time);
                    break;
                default:
                    if (getNumOfDate(new Date()) > getNumOfDate(new Date(time))) {
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                        datetime = getWeekOfDate(time) + format.format(time);
                    } else {
                        SimpleDateFormat format3 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                        datetime = format3.format(time);
                    }
                    break;
            }
        }
        return datetime;
    }

    /**
     * 获取时间戳对应的星期名称
     */
    public static String getWeekOfDate(long date) {
        // The index from getNumOfDate is 0 for Sunday through 6 for Saturday, matching this
        // array's order.
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        int w = getNumOfDate(new Date(date));
        return weekDays[w];
    }

    /**
     * 获取日期是星期几，0 表示星期日
     */
    public static int getNumOfDate(Date date) {
        int w;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7. It uses the default time zone, like the
        // day count in getTime.
        w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return w;
    }
}
