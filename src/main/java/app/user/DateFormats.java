/*
 * Shared timestamp formats to the minute and to the second. SimpleDateFormat keeps state while it
 * formats, so one instance must not be used by two threads at once.
 */
package app.user;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
}
