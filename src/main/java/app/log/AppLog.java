/*
 * Formats log calls and routes them by type code to a console, file or JSON printer. Unless
 * enabled is false, log has buildLogInfo read one fixed frame of the current stack for the
 * caller's file, line and method, choose the tag and format the arguments, then picks the printer.
 * The static tag, useDefaultTag and enabled fields apply to every caller.
 */
package app.log;

import android.text.TextUtils;

import printer.ConsolePrinter;
import printer.FilePrinter;
import printer.JsonPrinter;

/**
 * 日志工具类
 *
 */
public final class AppLog {

    public static final String lineSeparator = System.getProperty("line.separator");
    public static String tag;
    public static boolean useDefaultTag = true;
    public static boolean enabled = true;

    /**
     * Several arguments give a leading newline, then one "Param[i] = value" line each, so ("a",
     * null) yields lines "Param[0] = a" and "Param[1] = null"; a single argument is printed bare.
     * With no arguments, args[0] throws ArrayIndexOutOfBoundsException.
     */
    public static String formatObjects(Object... args) {
        StringBuilder parramsBuffer = new StringBuilder();
        if (args.length > 1) {
            parramsBuffer.append("\n");
            for (int i = 0; i < args.length; i++) {
                Object o = args[i];
                if (o == null) {
                    parramsBuffer.append("Param").append("[").append(i).append("]").append(" = ").append("null")
                            .append("\n");
                } else {
                    parramsBuffer.append("Param").append("[").append(i).append("]").append(" = ").append(o.toString())
                            .append("\n");
                }
            }
        } else {
            Object o = args[0];
            parramsBuffer.append(o == null ? "null" : o.toString());
        }
        return parramsBuffer.toString();
    }

    public static void setEnabled(boolean enabled) {
        AppLog.enabled = enabled;
    }

    public static void file(String msg) {
        log(7, null, msg);
    }

    /**
     * One debug line on the console, e.g. a server reply as JSON.
     */
    public static void log(String msg) {
        log(2, null, msg);
    }

    public static void log(int type, String tagStr, Object... objects) {
        if (!enabled) {
            return;
        }

        // The frame index is fixed, so which caller gets reported depends on call depth: going
        // through log(String) or file adds one frame compared with calling this overload directly.
        int stackOffset = 5;
        String[] contents = buildLogInfo(stackOffset, tagStr, objects);
        String tag = contents[0];
        String msg = contents[1];
        String headString = contents[2];
        String bodyString = headString + msg;
        // 1-6：控制台输出；7：FilePrinter；8：JsonPrinter
        switch (type) {
            // Types 1 to 6 go to ConsolePrinter unchanged; any value outside 1 to 8 prints
            // nothing.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                ConsolePrinter.print(type, tag, bodyString);
                break;
            case 7:
                FilePrinter.print(tag, msg, headString);
                break;
            case 8:
                JsonPrinter.print(tag, msg, headString);
                break;
        }
    }

    public static String[] buildLogInfo(int stackOffset, String tag, Object... objects) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int stackIndex = stackOffset;
        StackTraceElement targetTraceElement = stackTrace[stackIndex];

        String fullClassName = targetTraceElement.getClassName();
        // Reduces the class name to a file name: "app.ui.Main$1" becomes "Main$1.java" here and
        // "Main.java" after the inner-class step below.
        String[] classNameInfo = fullClassName.split("\\.");
        if (classNameInfo.length > 0) {
            fullClassName = classNameInfo[classNameInfo.length - 1] + ".java";
        }

        if (fullClassName.contains("$")) {
            fullClassName = fullClassName.split("\\$")[0] + ".java";
        }

        String methodName = targetTraceElement.getMethodName();

        int lineNumber = targetTraceElement.getLineNumber();

        // StackTraceElement reports a negative line when it is unknown or the frame is native; the
        // header shows 0 instead.
        if (lineNumber < 0) {
            lineNumber = 0;
        }

        if (tag == null) {
            tag = fullClassName;
        }

        // With useDefaultTag off, the static AppLog.tag replaces both a passed and a derived tag,
        // even when it is null.
        if (useDefaultTag && TextUtils.isEmpty(tag)) {
            tag = "KLog";
        } else if (!useDefaultTag) {
            tag = AppLog.tag;
        }

        String msg = (objects == null) ? "Log with null object" : formatObjects(objects);

        String headString = "[ (" + fullClassName + ":" + lineNumber + ")#" + methodName + " ] ";

        return new String[]{tag, msg, headString};
    }
}
