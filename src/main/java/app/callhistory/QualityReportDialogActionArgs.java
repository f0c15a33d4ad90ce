/*
 * Builds the navigation action to the quality report dialog with two required strings, summary and
 * score. The constructor rejects a null for either one before storing them in a map, getArguments
 * copies them into a Bundle under the same keys, and getActionId names the destination action.
 * equals compares key presence and values, and hashCode also mixes in the action id.
 */
package app.callhistory;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.telvafen.syronor.R;

import java.util.HashMap;

/**
 * From call history fragment to quality report dialog fragment
 */
public final class QualityReportDialogActionArgs implements NavDirections {
  public final HashMap values;

  public QualityReportDialogActionArgs(String summary, String score) {
    // Both checks run before the map is created, so a null argument throws
    // IllegalArgumentException and no instance is produced.
    if (summary == null) {
      throw new IllegalArgumentException("Argument \"summary\" is marked as non-null but was passed a null value.");
    }
    if (score == null) {
      throw new IllegalArgumentException("Argument \"score\" is marked as non-null but was passed a null value.");
    }
    this.values = new HashMap();
    this.values.put("summary", summary);
    this.values.put("score", score);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // Keys are copied only when present in the public map; an entry removed after construction is
    // simply left out of the Bundle.
    if (values.containsKey("summary")) {
      String summary = (String) values.get("summary");
      __result.putString("summary", summary);
    }
    if (values.containsKey("score")) {
      String score = (String) values.get("score");
      __result.putString("score", score);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_callHistoryFragment_to_qualityReportDialog;
  }

  @SuppressWarnings("unchecked")
  public String getSummary() {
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
    QualityReportDialogActionArgs that = (QualityReportDialogActionArgs) object;
    if (values.containsKey("summary") != that.values.containsKey("summary")) {
      return false;
    }
    // A null on both sides counts as equal; otherwise String.equals decides.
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
    // The action id is the same for every instance, so it shifts every hash equally and does not
    // tell instances apart.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionCallHistoryFragmentToQualityReportDialog(actionId=" + getActionId() + "){"
        + "summary=" + getSummary()
        + ", score=" + getScore()
        + "}";
  }
}
