/*
 * Date helpers built on Calendar and SimpleDateFormat in the device's default time zone. Parsing
 * helpers expect "yyyy-MM-dd HH:mm:ss" and handle failures by printing the stack trace and
 * returning -1 or false instead of throwing. Each call creates its own SimpleDateFormat, so no
 * formatter is shared across threads.
 */
package com.evveza.sea.ad.helper;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {

    /**
     * 格式化当前时间
     * @param format 时间格式模板
     * @return 返回格式化后的时间日期
     */
    public static String formatNow(String format) {
        // A malformed or null pattern makes the SimpleDateFormat constructor throw, and nothing
        // here catches it.
        long current = System.currentTimeMillis();
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(current);
    }

    /**
     * Moves the calendar to December 31 of its own year and reads that day-of-year, giving 365 or
     * 366; the caller's calendar is changed in place. Month 11 is December because Calendar months
     * start at 0, and null means the current year.
     */
    public static int getDaysInYear(Calendar calendar) {
        try {
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            int currentYear = calendar.get(Calendar.YEAR);
            calendar.set(currentYear, 11, 31);
            return calendar.get(Calendar.DAY_OF_YEAR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 365;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getNowDateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(Calendar.getInstance().getTime());
    }

    public static String formatDateTime(long timeMills) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(timeMills));
    }

    /**
     * Counts calendar days, not 24-hour spans, from strTime to now; a later target in the same
     * year gives a negative value. Across years it adds the days left in the target's year to
     * today's day-of-year: a target on day 364 of a 365-day year and today on day 2 give 1 + 2 =
     * 3. Empty or unparsable input returns -1.
     */
    public static int getDaysSince(String strTime) {
        if (TextUtils.isEmpty(strTime))
            return -1;
        try {
            Calendar currentDate = Calendar.getInstance();
            currentDate.setTime(new Date(System.currentTimeMillis()));
            Calendar targetDate = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            targetDate.setTime(dateFormat.parse(strTime));
            if (targetDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)) {
                int currentDayOfYear = currentDate.get(Calendar.DAY_OF_YEAR);
                int targetDayOfYear = targetDate.get(Calendar.DAY_OF_YEAR);
                return currentDayOfYear - targetDayOfYear;
            } else {
                int currentDayOfYear = currentDate.get(Calendar.DAY_OF_YEAR);
                // read before getDaysInYear moves the calendar to Dec 31
                int targetDayOfYear = targetDate.get(Calendar.DAY_OF_YEAR);
                int yearDays = getDaysInYear(targetDate) - targetDayOfYear;
                return currentDayOfYear + yearDays;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getToday() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(Calendar.getInstance().getTime());
    }

    /**
     * The constructor leaves milliseconds at 0, so the result is 23:59:59.000 local time, one
     * second before the next midnight.
     */
    public static Long getEndOfTodayMillis() {
        Calendar calendar = Calendar.getInstance();
        GregorianCalendar dayEnd = new GregorianCalendar(
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                23, 59, 59);
        return dayEnd.getTimeInMillis();
    }

    /**
     * Both bounds are "HH:mm:ss" strings set on today's date and compared strictly, so a range
     * whose end is before its start is never true. Any parse error yields false.
     */
    public static boolean isInTimeRange(String startTimeStr, String endTimeStr) {
        boolean result = false;
        String todayStr = formatNow("yyyy-MM-dd");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date startTime = format.parse(todayStr + " " + startTimeStr);
            Date endTime = format.parse(todayStr + " " + endTimeStr);
            Date now = new Date(System.currentTimeMillis());
            result = now.after(startTime) && now.before(endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True only when year and day-of-year both equal today's; empty or unparsable input gives
     * false.
     */
    public static boolean isToday(String target) {
        if (TextUtils.isEmpty(target))
            return false;
        try {
            Calendar currentDate = Calendar.getInstance();
            currentDate.setTime(new Date(System.currentTimeMillis()));
            Calendar targetDate = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            targetDate.setTime(dateFormat.parse(target));
            if (targetDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) && targetDate.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
