/*
 * Rebuilds summary and score from a Bundle, reading the same keys that
 * QualityReportDialogActionArgs writes. fromBundle checks summary first, then score, and throws
 * IllegalArgumentException on the first one that is missing or null, so a successful result always
 * holds both. The getters read the map back, and equality and hashing use only the two values.
 */
package app.callhistory;

import android.os.Bundle;

import app.dispatch.MiscUtilsKt;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class QualityReportDialogArgs implements NavArgs {
  public final HashMap values;

  public QualityReportDialogArgs() {
    this.values = new HashMap();
  }

  @SuppressWarnings("unchecked")
  public static QualityReportDialogArgs fromBundle(Bundle bundle) {
    QualityReportDialogArgs __result = new QualityReportDialogArgs();
    if (MiscUtilsKt.hasBundleKey(bundle, "summary", QualityReportDialogArgs.class)) {
      String summary;
      summary = bundle.getString("summary");
      // A key present but holding null is rejected separately from a missing key, and each case
      // has its own message.
      if (summary == null) {
        throw new IllegalArgumentException("Argument \"summary\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("summary", summary);
    } else {
      throw new IllegalArgumentException("Required argument \"summary\" is missing and does not have an android:defaultValue");
    }
    // score is checked only after summary passes, so when both are absent the error names summary.
    if (bundle.containsKey("score")) {
      String score;
      score = bundle.getString("score");
      if (score == null) {
        throw new IllegalArgumentException("Argument \"score\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("score", score);
    } else {
      throw new IllegalArgumentException("Required argument \"score\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getSummary() {
    // Returns null on an instance made with the no-arg constructor rather than by fromBundle.
    return (String) values.get("summary");
  }

  @SuppressWarnings("unchecked")
  public String getScore() {
    return (String) values.get("score");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    QualityReportDialogArgs that = (QualityReportDialogArgs) object;
    if (values.containsKey("summary") != that.values.containsKey("summary")) {
      return false;
    }
    if (getSummary() != null ? !getSummary().equals(that.getSummary()) : that.getSummary() != null) {
      return false;
    }
    if (values.containsKey("score") != that.values.containsKey("score")) {
      return false;
    }
    if (getScore() != null ? !getScore().equals(that.getScore()) : that.getScore() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getSummary() != null ? getSummary().hashCode() : 0);
    result = 31 * result + (getScore() != null ? getScore().hashCode() : 0);
    // Unlike the action class, no action id enters the hash; with summary "a" (hash 97) and score
    // "b" (hash 98), the result is 31 * (31 + 97) + 98 = 4066.
    return result;
  }

  @Override
  public String toString() {
    return "QualityReportDialogArgs{"
        + "summary=" + getSummary()
        + ", score=" + getScore()
        + "}";
  }
}
