package app.image.util;

import android.util.Log;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Volatile flags let any thread switch output on or off without locking.
 */
public final class Logger
{
	private static volatile boolean logEnabled = true;
    private static volatile boolean debugEnabled;

    /**
     * Formats only when args are given, so a message containing a literal % with no args prints
     * unchanged. With a throwable, a null message falls back to the throwable's message, and the
     * stack trace follows on a new line.
     */
    private static void log(int priority, Throwable throwable, String message, Object... args)
    {
        if (!logEnabled)
            return;

        if (args.length > 0)
            message = String.format(message, args);
        if (throwable != null)
        {
            if (message == null)
                message = throwable.getMessage();
            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(throwable));
        }

        Log.println(priority, ImageLoader.TAG, message);
    }

    /**
     * Log a debug message with optional format args.
     */
    public static void debug(String message, Object... args)
    {
        // Off by default until setDebugEnabled(true).
        if (debugEnabled)
            log(Log.DEBUG, null, message, args);
    }

    public static void logException(Throwable t)
    {
        log(Log.ERROR, t, null);
    }

    /**
     * Enables or disables debug messages.
     */
    public static void setDebugEnabled(boolean enabled)
    {
        debugEnabled = enabled;
    }

    /**
     * Log an error message with optional format args.
     */
    public static void error(String message, Object... args)
    {
        log(Log.ERROR, null, message, args);
    }

    /**
     * Log an info message with optional format args.
     */
    public static void info(String message, Object... args)
    {
        log(Log.INFO, null, message, args);
    }

    /**
     * Log a warning message with optional format args.
     */
    public static void warn(String message, Object... args)
    {
        log(Log.WARN, null, message, args);
    }
	
}
