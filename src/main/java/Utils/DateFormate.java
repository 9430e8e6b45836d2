package Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date and time texts: the server's forms and the forms shown on screen. */
public class DateFormate {
    /** The server's date-time, date and time forms. */
    public static final String SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String SERVER_DATE = "yyyy-MM-dd";

    static String convert(String value, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.ENGLISH).format(new SimpleDateFormat(from, Locale.ENGLISH).parse(value));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** A date as "dd MMM yyyy". */
    public static String dateToMonthYear(Date date) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date);
    }

    /** "dd MMM yyyy" to the server's date. */
    public static String parsefullDateAttnDateWise(String date) {
        return convert(date, "dd MMM yyyy", SERVER_DATE);
    }

    /** A server date-time as shown on screen. */
    public static String formateServerDate(String dateTime) {
        return convert(dateTime, SERVER_DATE_TIME, "dd MMM yyyy, hh:mm a");
    }

    /** A server date as shown on screen. */
    public static String format_Date(String date) {
        return convert(date, SERVER_DATE, "dd MMM yyyy");
    }

    /** A server date-time as a Date; null when it is not one. */
    public static Date getDateFromString(String dateTime) {
        try {
            return new SimpleDateFormat(SERVER_DATE_TIME, Locale.ENGLISH).parse(dateTime);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** Now, in the server's date-time form (date, a space, time). */
    public static String getCurrentTime() {
        return new SimpleDateFormat(SERVER_DATE_TIME, Locale.ENGLISH).format(new Date());
    }

    /** A time "HH:mm:ss" as shown on screen, "hh:mm am|pm". */
    public static String formatTime(String time) {
        return convert(time, "HH:mm:ss", "hh:mm a").toLowerCase(Locale.ENGLISH);
    }

    /** Both are server dates and from is not after to (one day is a valid range). */
    public static boolean isDateRangeValid(String from, String to) {
        return isBefore(from, to, SERVER_DATE, true);
    }

    /** Both are "HH:mm:ss" times and from is before to (a daily window). */
    public static boolean isTimeRangeValid(String from, String to) {
        return isBefore(from, to, "HH:mm:ss", false);
    }

    static boolean isBefore(String from, String to, String pattern, boolean orEqual) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setLenient(false);
            int order = format.parse(from).compareTo(format.parse(to));
            return order < 0 || (orEqual && order == 0);
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /** Whether the time of day now is still before that one ("HH:mm:ss"); "00:00:00" is no limit, so always true. */
    public static boolean compareTwoTimes(String time) {
        return "00:00:00".equals(time) || new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(new Date()).compareTo(time) < 0;
    }

    /** Whether now is before that server date-time; false when it cannot be read. */
    public static boolean comparetwoDateTimes(String dateTime) {
        try {
            return new Date().before(new SimpleDateFormat(SERVER_DATE_TIME, Locale.ENGLISH).parse(dateTime));
        } catch (ParseException e) {
            return false;
        }
    }

    /** Both are server date-times (month and day may be unpadded) and start is before end. */
    public static boolean checktimings(String start, String end) {
        return isBefore(start, end, SERVER_DATE_TIME, false);
    }

    /** A server date-time (month and day may be unpadded) as "dd/MM/yyyy hh:mm a". */
    public static String formatSimpleServerDate(String dateTime) {
        return convert(dateTime, SERVER_DATE_TIME, "dd/MM/yyyy hh:mm a");
    }
}
