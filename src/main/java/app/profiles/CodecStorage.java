/*
 * Reads a profile's codec list from SharedPreferences and turns it into Codec objects in stored
 * order. The list is stored as one string of name,flag entries separated by semicolons. Each load
 * logs the raw string at debug level and each malformed entry at warning level. Logging goes
 * through the app logger when one is set and through Android's Log otherwise.
 */
package app.profiles;

import android.content.SharedPreferences;
import android.util.Log;

import com.telvafen.syronor.Logger;

import app.desktop.AppLog;
import app.desktop.LogLevel;
import util.StringFormatter;

import java.util.ArrayList;
import java.util.List;

public final class CodecStorage {
  public final SharedPreferences prefs;

  public static final String logTag = "VoipClient." + "CodecsStorage";

  public CodecStorage(final SharedPreferences prefs) {
    super();
    this.prefs = prefs;
  }

  /**
   * Parsing runs in steps: split on ';', drop empty pieces, split each piece on ',', drop empty
   * parts, and keep only entries with exactly two parts. Only the exact text "true" marks a codec
   * active. Example: "opus,true;pcmu,no;;g722" gives opus active and pcmu inactive, while g722 has
   * one part and is skipped with a warning. An empty stored value splits into one empty piece,
   * which is dropped, so the result is an empty list.
   */
  public final List loadCodecs(String profileKey) {
    final String codecsOrder = prefs.getString(profileKey, "");
    logLoadingCodecs(profileKey, codecsOrder);

    // A null stored value returns an empty list instead of reaching split.
    if (codecsOrder == null) return kotlin.collections.CollectionsKt.emptyList();

    Iterable keyValues = kotlin.text.StringsKt.split(codecsOrder, new String[] {";"}, false, 0);

    List keyValuesFiltered = new ArrayList();
    for (Object element : keyValues) {
      if (((String) element).length() > 0) {
        keyValuesFiltered.add(element);
      }
    }

    List<Codec> result = new ArrayList();
    for (var keyValue : keyValuesFiltered) {
      Iterable keyValueList = kotlin.text.StringsKt.split((String) keyValue, new String[] {","}, false, 0);
      List keyValueListFiltered = new ArrayList();
      for (Object element : keyValueList) {
        if (((String) element).length() > 0) {
          keyValueListFiltered.add(element);
        }
      }

      if (keyValueListFiltered.size() != 2) {
        w("skipped '" + keyValueListFiltered + "'");
        continue;
      }

      var codecName = (String) keyValueListFiltered.get(0);
      var isActive = kotlin.jvm.internal.Intrinsics.areEqual((String) keyValueListFiltered.get(1), "true");
      result.add(new Codec(codecName, isActive));
    }
    return result;
  }

  private void logLoadingCodecs(String profileKey, String codecsOrder) {
    // Checks the global level first, then the logger's own level; with no logger it falls back to
    // Android logging at Log.DEBUG.
    if (AppLog.logLevel.compareTo(LogLevel.Debug) <= 0) {
      Logger logger = AppLog.logger;
      if (logger != null) {
        if (logger.level.compareTo(LogLevel.Debug) <= 0) {
          logger.sink.log(
              LogLevel.Debug,
              logTag,
              StringFormatter.format("Loading `", profileKey, "`: ", codecsOrder));
        }
      } else {
        Log.println(
            3,
            logTag,
            StringFormatter.format(
                "Loading `", profileKey, "`: ", codecsOrder));
      }
    }
  }

  private void w(String message) {
    if (AppLog.logLevel.compareTo(LogLevel.Warning) <= 0) {
      Logger logger = AppLog.logger;
      if (logger != null) {
        if (logger.level.compareTo(LogLevel.Warning) <= 0) {
          logger.sink.log(LogLevel.Warning, logTag, message);
        }
      } else {
        Log.println(Log.WARN, logTag, message);
      }
    }
  }
}
