// Stand-in for RxTool (com.vondear.rxtool, not served): only the members this app calls.
package com.vondear.rxtool;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class RxTimeTool {

    public static Date getCurTimeDate() {
        return new Date();
    }

    /** Parses time with format; an unparsable or null time gives new Date(-1), as RxTool does. */
    public static Date string2Date(String time, DateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException | NullPointerException e) {
            return new Date(-1);
        }
    }

    /** The absolute time between the two dates, in whole units. */
    public static long getIntervalTime(Date date0, Date date1, RxConstTool.TimeUnit unit) {
        return Math.abs(date0.getTime() - date1.getTime()) / unit.millis;
    }
}
