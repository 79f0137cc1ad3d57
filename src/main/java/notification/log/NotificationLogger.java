/*
 * Writes one log file per push-notification event into the push log directory, built as labelled
 * lines for the event name, title, summary and extras. Each file name is the tag, an underscore
 * and the current time in milliseconds, so two writes with the same tag in the same millisecond
 * produce the same name. Extras given as a map are written one key:value line each below a
 * separator line; extras given as a string go on a single line.
 */
package notification.log;

import app.constants.StoragePaths;
import app.util2.ClockLogger;

import java.util.Map;

public class NotificationLogger {

  /**
   * A null extraMap still writes the separator line, with no entries after it. Null titles,
   * summaries or map values are written as the text "null" by string concatenation.
   */
  public static void logOnNotification(String tag, String title, String summary,
      Map<String, String> extraMap) {

    StringBuffer sb = new StringBuffer();
    sb.append("ClassName:" + tag + "==>" + "OnNotification" + "    " + "\n");
    sb.append("Title:" + title + "    " + "\n");
    sb.append("Summary:" + summary + "    " + "\n");
    sb.append("extraMap==================================================>    " + "\n");
    if (extraMap != null) {
      for (Map.Entry<String, String> e : extraMap.entrySet()) {
        sb.append(e.getKey() + ":" + e.getValue() + "    " + "\n");
      }
    }
    // For example, tag "Receiver" at 1234 ms gives the file name "Receiver_1234".
    ClockLogger.write(StoragePaths.PUSH_LOG_DIR, tag + "_"+System.currentTimeMillis(), sb.toString());
  }

  /**
   * Here the extras arrive as one string and are written unchanged on the "extraMap:" line.
   */
  public static void logOnNotificationOpened(String tag, String title, String summary,
      String extra) {

    StringBuffer sb = new StringBuffer();
    sb.append("ClassName:" + tag + "==>" + "OnNotificationOpened" + "    " + "\n");
    sb.append("Title:" + title + "    " + "\n");
    sb.append("Summary:" + summary + "    " + "\n");
    sb.append("extraMap:" + extra + "    " + "\n");
    ClockLogger.write(StoragePaths.PUSH_LOG_DIR, tag + "_"+System.currentTimeMillis(), sb.toString());
  }

  public static void logClickedWithNoAction(String tag, String title, String summary,
      String extra) {
    StringBuffer sb = new StringBuffer();
    sb.append("ClassName:" + tag + "==>" + "onNotificationClickedWithNoAction" + "    " + "\n");
    sb.append("Title:" + title + "    " + "\n");
    sb.append("Summary:" + summary + "    " + "\n");
    sb.append("extraMap:" + extra + "    " + "\n");
    ClockLogger.write(StoragePaths.PUSH_LOG_DIR, tag + "_"+System.currentTimeMillis(), sb.toString());
  }

  /**
   * After the extras, this also records the open type, the activity and the URL.
   */
  public static void logReceivedInApp(String tag, String title, String summary,
      Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
    StringBuffer sb = new StringBuffer();
    sb.append("ClassName:" + tag + "==>" + "writeNotificationReceivedInApp" + "    " + "\n");
    sb.append("Title:" + title + "    " + "\n");
    sb.append("Summary:" + summary + "    " + "\n");
    sb.append("extraMap==================================================>    " + "\n");
    if (extraMap != null) {
      for (Map.Entry<String, String> e : extraMap.entrySet()) {
        sb.append(e.getKey() + ":" + e.getValue() + "    " + "\n");
      }
    }
    sb.append("openType:" + openType + "    " + "\n");
    sb.append("openActivity:" + openActivity + "    " + "\n");
    sb.append("openUrl:" + openUrl + "    " + "\n");
    ClockLogger.write(StoragePaths.PUSH_LOG_DIR, tag + "_"+System.currentTimeMillis(), sb.toString());
  }

}
