/*
 * Converts between Date objects, strings and epoch timestamps with SimpleDateFormat, and turns
 * timestamps into relative day labels. Each call builds a new formatter, so no state is shared,
 * and all methods use the device's default time zone and locale. dateToString and stringToDate
 * pass errors on to the caller. formatDate and parseDate catch them and return null, and
 * getCurrentDate is built on dateToString. The label methods find local midnight with Calendar and
 * compare the input against whole-day offsets from it.
 */
package com.brarofen.wukonghf.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static final String DB_DATA_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * A single M or d prints without zero padding, so month 3 prints as 3, while MM would print
     * 03.
     */
    public static final String LOCALE_DATE_FORMAT = "yyyy-M-d HH:mm:ss";
    public static final String NEWS_ITEM_DATE_FORMAT = "hh:mm M月d日 yyyy";


    public static final String HHmmss = "HH:mm:ss";
    public static final String hhmmss = "HH:mm:ss";
    public static final String yyyyMMddHHmmss1 = "yyyy-MM-dd HH:mm:ss";
    public static final String yyMD = "yy-M-d";
    public static final String yyyyMMddHHmmss = "yyyyMMddHHmmss";
    public static final String yyyyMMDD = "yyyy-MM-dd";


    public static String dateToString(Date date, String pattern) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    public static Date stringToDate(String str, String pattern) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.parse(str);
    }

    /**
     * Returns null instead of throwing when the pattern is invalid or the date is null.
     */
    public static String formatDate(Date date, String pattern) {
        String dateString = null;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            dateString = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateString;
    }

    /**
     * The formatter is built outside the try, so an invalid pattern still throws
     * IllegalArgumentException; only parse failures become a null result.
     */
    public static Date parseDate(String dateString, String pattern) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months run from 0 to 11, so adding 1 gives 1 for January through 12 for
        // December.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static String translateDate(Long dateTime) {
        String dateStr = "";

        Calendar now = Calendar.getInstance();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, now.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, now.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        // Clearing every time field leaves local midnight of the current day, the base for every
        // range below.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long today = calendar.getTimeInMillis();

        // Each label covers a 24-hour window measured back from midnight. A timestamp 30 hours
        // before midnight fails the second test, because it lies before the yesterday window, and
        // matches the third, giving the day-before-yesterday label.
        if (dateTime >= today && dateTime < today + 24 * 60 * 60 * 1000) {
            dateStr = "今天";
        } else if (dateTime >= today - 24 * 60 * 60 * 1000
                && dateTime < today) {
            dateStr = "昨天";
        } else if (dateTime >= today - 2 * 24 * 60 * 60 * 1000
                && dateTime < today - 24 * 60 * 60 * 1000) {
            dateStr = "前天";
        } else if (dateTime > today + 24 * 60 * 60 * 1000) {
            dateStr = "将来某一天";
        } else {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            dateStr = fmt.format(new Date(dateTime));
        }

        return dateStr;
    }


    /**
     * Works in epoch seconds, not milliseconds. Both arguments are in seconds, and midnight is
     * taken from currentTime, not from the system clock.
     */
    private String translateDate(long timestamp, long currentTime) {
        long zero = 0;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // The millisecond field is not cleared, but dividing by 1000 drops it, so zero is a whole
        // second at local midnight.
        zero = calendar.getTimeInMillis() / 1000;

        String timeString = null;

        if (timestamp >= zero) {

            // Within today, an age up to 60 s reads as one minute, up to an hour as whole minutes
            // (150 s gives 2), and anything older as the clock time. A timestamp after currentTime
            // gives a negative age and also reads as one minute.
            long s = currentTime - timestamp;
            if (s <= 60)
                timeString = "1分钟前";
            else if (s <= 3600) {
                s = s / 60;
                if (s <= 0)
                    s = 1;
                timeString = s + "分钟前";
            } else {
                SimpleDateFormat format = new SimpleDateFormat("今天 HH:mm");
                timeString = format.format(new Date(timestamp * 1000));
                // Replacing " 0" strips the hour's leading zero, so 09:05 after the label prints
                // as 9:05.
                if (!TextUtils.isEmpty(timeString) && timeString.contains(" 0"))
                    timeString = timeString.replace(" 0", " ");
            }
        } else if (timestamp < zero && timestamp > zero - 24 * 60 * 60) {
            SimpleDateFormat format = new SimpleDateFormat("昨天 HH:mm");
            timeString = format.format(new Date(timestamp * 1000));
            if (!TextUtils.isEmpty(timeString) && timeString.contains(" 0"))
                timeString = timeString.replace(" 0", " ");
        } else if (timestamp < zero - 24 * 60 * 60
                && timestamp > zero - 24 * 60 * 60 * 2) {
            SimpleDateFormat format = new SimpleDateFormat("前天 HH:mm");
            timeString = format.format(new Date(timestamp * 1000));
            if (!TextUtils.isEmpty(timeString) && timeString.contains(" 0"))
                timeString = timeString.replace(" 0", " ");
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            timeString = format.format(new Date(timestamp * 1000));
            if (!TextUtils.isEmpty(timeString) && timeString.contains(" 0"))
                timeString = timeString.replace(" 0", " ");
        }

        return timeString;
    }

    public static String longToStr(long mTimeStamp) {
        // Takes epoch milliseconds, unlike the seconds-based private translateDate.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd (HH:mm:ss)");
        Date date = new Date(mTimeStamp);
        return sdf.format(date);
    }

    public static String longToStrDate(long mTimeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(mTimeStamp);
        return sdf.format(date);
    }

    public static String longToStrDateTime(long mTimeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(mTimeStamp);
        return sdf.format(date);
    }

    public static String longToStrTime(long mTimeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date(mTimeStamp);
        return sdf.format(date);
    }

    public static long SubtractionDate(String mTimeStart, String mTimeEnd) {
        long days = 0;
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = myFormatter.parse(mTimeStart);
            Date mydate = myFormatter.parse(mTimeEnd);
            // Both strings parse to local midnight. The added 1,000,000 ms (about 16.7 minutes)
            // before the truncating division lets a gap a few minutes short of whole days still
            // count. One day apart gives (86,400,000 + 1,000,000) / 86,400,000 = 1. A parse
            // failure leaves 0.
            days = (mydate.getTime() - date.getTime() + 1000000) / (1000 * 60 * 60 * 24);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return days;
    }

    /**
     * Gives today's date in yyyy-MM-dd, or null only if formatting throws.
     */
    public static String getCurrentDate() {
        String today = null;

        try {
            Calendar calendar = Calendar.getInstance();
            Date currentTime = calendar.getTime();
            today = dateToString(currentTime, yyyyMMDD);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return today;
    }
}
