package com.evveza.common.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.evveza.common.Result;

import java.util.TimeZone;

/**
 * Daily reminders in the system calendar, found by their title. Each operation needs the calendar
 * permissions; without them, or without a calendar account, it fails (false).
 */
public class CalendarReminderUtil {

    private static final String ACCOUNT_NAME = "yyreader";

    /** Adds an event at startMillis repeating daily, with a reminder when it starts. */
    public static void addCalendarEvent(Context context, String title, String description, long startMillis,
                                        Result<Boolean> result) {
        boolean ok = false;
        try {
            long calendarId = obtainCalendarId(context);
            if (calendarId >= 0) {
                ContentValues event = new ContentValues();
                event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                event.put(CalendarContract.Events.TITLE, title);
                event.put(CalendarContract.Events.DESCRIPTION, description);
                event.put(CalendarContract.Events.DTSTART, startMillis);
                event.put(CalendarContract.Events.DURATION, "PT10M");
                event.put(CalendarContract.Events.RRULE, "FREQ=DAILY");
                event.put(CalendarContract.Events.HAS_ALARM, 1);
                event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
                if (uri != null) {
                    ContentValues reminder = new ContentValues();
                    reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(uri));
                    reminder.put(CalendarContract.Reminders.MINUTES, 0);
                    reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                    ok = context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
                }
            }
        } catch (Exception e) {
            ok = false;
        }
        if (result != null) {
            result.callBack(ok);
        }
    }

    /** Deletes every event with this title; true when one was deleted. */
    public static void deleteCalendarEvent(Context context, String title, Result<Boolean> result) {
        boolean ok;
        try {
            ok = context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + "=?", new String[]{title}) > 0;
        } catch (Exception e) {
            ok = false;
        }
        if (result != null) {
            result.callBack(ok);
        }
    }

    public static boolean hasCalendarEvent(Context context, String title) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, CalendarContract.Events.TITLE + "=?", new String[]{title}, null)) {
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** The first calendar account, or a local one made for the app; -1 when none can be had. */
    private static long obtainCalendarId(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri inserted = context.getContentResolver().insert(uri, values);
        return inserted == null ? -1 : ContentUris.parseId(inserted);
    }
}
