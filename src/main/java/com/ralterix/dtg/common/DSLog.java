/*
 * Static logger that sends each message to Android logcat under one shared tag and, while a writer
 * is open, also appends it to a log file. A message passes only if its level is at or above a
 * threshold: the per-class override stored for the calling class, found by reading the current
 * thread's stack trace, or else the global default. The tag, file directory, level map and writer
 * are shared static state. The directory and tag are read only when the file is opened, so set
 * them before calling setLogWriterEnabled(true).
 */
package com.ralterix.dtg.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DSLog {
    /**
     * Shared by every logcat call and used as the file name prefix when the writer opens.
     */
    private static String LOG_TAG = "DSLog";
    private static String LOG_FILE_PATH = "/sdcard/ds/";

    /**
     * With the default at ERROR, only e() calls pass unless a per-class override or a new default
     * lowers the threshold.
     */
    private static int DEFAULT_LOG_LEVEL = Log.ERROR;

    public static void setDefaultLogLevel(int level) {
        DEFAULT_LOG_LEVEL = level;
    }

    public static int getDefaultLogLevel() {
        return DEFAULT_LOG_LEVEL;
    }

    public static void setLogTag(String tag) {
        // When the writer is open, it is closed and reopened so that output goes to a new file
        // whose name carries the new tag. The tag is assigned in between for that reason.
        if(!LOG_TAG.equals(tag)) {
            if(isLogWriterEnabled()) {
                setLogWriterEnabled(false);
                LOG_TAG = tag;
                setLogWriterEnabled(true);
            }
        }

        LOG_TAG = tag;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    public static void setLogFilePath(String logFilePath) {
        // Takes effect only the next time the writer is opened; an open file keeps its directory.
        LOG_FILE_PATH = logFilePath;
    }

    private static FileWriter logFileWriter;
    /**
     * A non-null writer is the only flag for file logging, so every write path checks it before
     * calling saveLog.
     */
    public static boolean isLogWriterEnabled() {
        return (logFileWriter != null);
    }

    public static void setLogWriterEnabled(boolean enabled) {
        if(enabled) {
            if (logFileWriter == null) {
                try {
                    String logPath = LOG_FILE_PATH;
                    Log.d("DSLog", logPath);
                    File dir = new File(logPath);
                    if (!dir.exists()) {
                        Log.d("DSLog", "success: " + dir.mkdirs());
                    }

                    SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd_HHmmss");
                    // The file name is the tag, an underscore, the open time in yyMMdd_HHmmss and
                    // ".log", so each enable creates a separately named file.
                    File logFile = new File(logPath, LOG_TAG + "_" + sdf.format(System.currentTimeMillis()) + ".log");
                    if (!logFile.exists()) {
                        logFile.createNewFile();
                    }
                    logFileWriter = new FileWriter(logFile);
                } catch (IOException e) {
                    // On failure the writer stays null, so file logging remains off and this error
                    // reaches only logcat.
                    e("failed to create logFile", e);
                }

            }
        } else {
            if(logFileWriter != null) {
                try {
                    // Flushing first writes out the lines still buffered since the last periodic
                    // flush. Close errors are ignored, and the writer is cleared either way.
                    logFileWriter.flush();
                    logFileWriter.close();
                } catch (IOException e) {
                }
                logFileWriter = null;
            }
        }
    }

    static SimpleDateFormat SDF_YMDHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static int logFileWriteCount = 0;
    /**
     * Precondition: logFileWriter is non-null, which each caller checks first. Each line is
     * "timestamp level/tag:msg", with the level printed as its number, for example 6 for error.
     * Being synchronized keeps concurrent lines and the shared counter from interleaving.
     */
    static synchronized void saveLog(int level, String msg) {

        try {

            logFileWriter.append(SDF_YMDHMS.format(new Date()) + " " + level + "/" + LOG_TAG + ":" + msg + "\n");

            // auto flush
            if (++logFileWriteCount > 100) {
                // The counter is pre-incremented, so the flush happens on the 101st write and then
                // the count restarts at 0.
                logFileWriter.flush();
                logFileWriteCount = 0;
            }

        } catch (IOException ignored) {
        }
    }

    // log level per class name
    private static Map<String, Integer> logLevelMap = new HashMap<String, Integer>();

    /**
     * Frame 3 is read as the class that called this method, one frame shallower than in log(),
     * which is reached through a wrapper. The given level becomes the threshold for all later
     * logging from that class.
     */
    public static void setLogLevel(int logLevel) {

        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StackTraceElement stackTraceElement = null;
        if(stackTraceElements != null && stackTraceElements.length > 3) {
            stackTraceElement = stackTraceElements[3];
            logLevelMap.put(stackTraceElement.getClassName(), logLevel);
        }
    }

    /**
     * Returns the calling class's override if one was stored by setLogLevel, otherwise the global
     * default.
     */
    public static int getLogLevel() {

        int currentLogLevel = DEFAULT_LOG_LEVEL;

        Integer classLogLevel = null;
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StackTraceElement stackTraceElement = null;
        if(stackTraceElements != null && stackTraceElements.length > 3) {
            stackTraceElement = stackTraceElements[3];
            classLogLevel = logLevelMap.get(stackTraceElement.getClassName());
        }

        if(classLogLevel != null)
            currentLogLevel = classLogLevel;

        return currentLogLevel;
    }

    /**
     * Routed to Log.wtf.
     */
    private static final int LOG_LEVEL_ASSERT = Log.ASSERT;
    public static final int LOG_LEVEL_ERROR = Log.ERROR;
    public static final int LOG_LEVEL_WARN = Log.WARN;
    public static final int LOG_LEVEL_INFO = Log.INFO;
    public static final int LOG_LEVEL_DEBUG = Log.DEBUG;
    public static final int LOG_LEVEL_VERBOSE = Log.VERBOSE;

    /**
     * Index 4 skips one extra frame because this method is reached through a public wrapper such
     * as d() or e(). The Bundle overloads pass through one more DSLog frame, which is skipped.
     */
    private static void log(int logLevel, String msg) {

        int currentLogLevel = DEFAULT_LOG_LEVEL;

        Integer classLogLevel = null;
        StackTraceElement stackTraceElement = null;
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // The threshold is looked up for the calling class, so a level set by that class with
        // setLogLevel applies only to its own messages.
        if(stackTraceElements != null && stackTraceElements.length > 4) {
            stackTraceElement = stackTraceElements[4];
            if (DSLog.class.getName().equals(stackTraceElement.getClassName()) && stackTraceElements.length > 5)
                stackTraceElement = stackTraceElements[5];
            classLogLevel = logLevelMap.get(stackTraceElement.getClassName());
        }

        if(classLogLevel != null)
            currentLogLevel = classLogLevel;

        if(logLevel >= currentLogLevel) {

            String classInfo = "";
            if (stackTraceElement != null) {

                String className = stackTraceElement.getClassName();
                if (className != null) {
                    // Keeps only the simple class name. For example, "a.b.Foo" becomes "Foo",
                    // which gives a prefix like "[Foo - run] ".
                    int idx = className.lastIndexOf('.');
                    if (idx != -1 && idx != className.length())
                        className = className.substring(idx + 1);
                }

                classInfo = "[" + className + " - " + stackTraceElement.getMethodName() + "] ";
            }

            String message = classInfo + msg;

            int length = message.length();

            // logcat truncates long lines, so the message is written in 4000-char segments
            int i = 0;
            // Example: a 9000-char message is sent as three calls covering chars 0–4000, 4000–8000
            // and 8000–9000. A level that matches none of the branches prints nothing to logcat
            // but is still written to the file.
            while (length > 0) {
                int start = 4000 * i;
                int segmentLength = Math.min(length, 4000);
                String segmentStr = message.substring(start, start + segmentLength);
                if (logLevel == Log.VERBOSE)
                    Log.v(LOG_TAG, segmentStr);
                else if (logLevel == Log.DEBUG)
                    Log.d(LOG_TAG, segmentStr);
                else if (logLevel == Log.INFO)
                    Log.i(LOG_TAG, segmentStr);
                else if (logLevel == Log.WARN)
                    Log.w(LOG_TAG, segmentStr);
                else if (logLevel == Log.ERROR)
                    Log.e(LOG_TAG, segmentStr);
                else if (logLevel == LOG_LEVEL_ASSERT)
                    Log.wtf(LOG_TAG, segmentStr);

                i++;
                length -= segmentLength;
            }

            // The file keeps the whole message on one line.
            if (logFileWriter != null) {
                // The file receives msg without the class and method prefix.
                saveLog(logLevel, msg);
            }
        }
    }

    private static void log(int logLevel, String msg, Bundle bundle) {

        // Builds one indented line per key with its value. A null bundle is shown as "size: null",
        // and its text is then appended to msg.
        StringBuilder sb = new StringBuilder("\n");
        sb.append("\tbundle, size: " + (bundle != null ? bundle.size() : "null"));
        if(bundle != null) {
            for(String key : bundle.keySet()) {
                sb.append("\n\t\tkey: " + key + ",\t\tvalue: " + bundle.get(key));
            }
        }

        msg = msg + sb.toString();

        // This extra DSLog frame is why log(int, String) checks whether frame 4 is DSLog and steps
        // to frame 5.
        log(logLevel, msg);
    }

    private static void log(int logLevel, String msg, Throwable tr) {

        int currentLogLevel = DEFAULT_LOG_LEVEL;

        Integer classLogLevel = null;
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Unlike log(int, String), this path adds no class or method prefix and does not split
        // long messages.
        if(stackTraceElements != null && stackTraceElements.length > 4) {
            StackTraceElement stackTraceElement = stackTraceElements[4];
            classLogLevel = logLevelMap.get(stackTraceElement.getClassName());
        }

        if(classLogLevel != null)
            currentLogLevel = classLogLevel;

        if(logLevel < currentLogLevel)
            return;

        if (logLevel == Log.VERBOSE)
            Log.v(LOG_TAG, msg, tr);
        else if (logLevel == Log.DEBUG)
            Log.d(LOG_TAG, msg, tr);
        else if (logLevel == Log.INFO)
            Log.i(LOG_TAG, msg, tr);
        else if (logLevel == Log.WARN)
            Log.w(LOG_TAG, msg, tr);
        else if (logLevel == Log.ERROR)
            Log.e(LOG_TAG, msg, tr);
        else if (logLevel == LOG_LEVEL_ASSERT)
            Log.wtf(LOG_TAG, msg, tr);

        if (logFileWriter != null){
            // The message and the throwable's stack frames are two separate file writes. The
            // frames are joined with newlines, so they span several lines under one timestamp.
            saveLog(logLevel, msg);
            StackTraceElement[] traces = tr.getStackTrace();
            if(traces != null)
                saveLog(logLevel, TextUtils.join("\n", traces));
        }
    }

    // verbose : 2
    public static void v(String msg) {
        log(LOG_LEVEL_VERBOSE, msg);
    }

    public static void v(String msg, Throwable tr) {
        log(LOG_LEVEL_VERBOSE, msg, tr);
    }

    public static void v(String msg, Bundle bundle) {
        log(LOG_LEVEL_VERBOSE, msg, bundle);
    }

    // debug : 3
    public static void d(String msg) {
        log(LOG_LEVEL_DEBUG, msg);
    }

    public static void d(String msg, Throwable tr) {
        log(LOG_LEVEL_DEBUG, msg, tr);
    }

    public static void d(String msg, Bundle bundle) {
        log(LOG_LEVEL_DEBUG, msg, bundle);
    }

    // info : 4
    public static void i(String msg) {
        log(LOG_LEVEL_INFO, msg);
    }

    public static void i(String msg, Throwable tr) {
        log(LOG_LEVEL_INFO, msg, tr);
    }

    public static void i(String msg, Bundle bundle) {
        log(LOG_LEVEL_INFO, msg, bundle);
    }

    // warn : 5
    public static void w(String msg) {
        log(LOG_LEVEL_WARN, msg);
    }

    public static void w(String msg, Throwable tr) {
        log(LOG_LEVEL_WARN, msg, tr);
    }

    public static void w(String msg, Bundle bundle) {
        log(LOG_LEVEL_WARN, msg, bundle);
    }

    // error : 6
    public static void e(String msg) {
        log(LOG_LEVEL_ERROR, msg);
    }

    public static void e(String msg, Throwable tr) {
        log(LOG_LEVEL_ERROR, msg, tr);
    }

    public static void e(String msg, Bundle bundle) {
        log(LOG_LEVEL_ERROR, msg, bundle);
    }
}
