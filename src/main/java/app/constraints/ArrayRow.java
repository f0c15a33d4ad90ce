/*
 * Holds one row of a linear system as pivot = constant + sum of coefficient times variable, with
 * the terms kept in a LinkedRowVariables list. createRowLowerThan or createRowGreaterThan fill a
 * row, then updatePivot solves it for one variable and rescales the rest. addRow substitutes
 * another row's pivot by that row's definition, and removeVariable folds fixed variables into the
 * constant. Both can raise isSolved and the system's rowSolved flag once no terms remain.
 */
package app.constraints;

import model.LazyViewModel;

import java.util.ArrayList;

/**
 * Will represent a linear definition, can be easily added or picked apart.
 * <p>
 */

public class ArrayRow {

  // Do not make these variables private.
  public VoicemailsSource pivot = null;
  /**
   * Constant term of the definition; updatePivot divides it, and addRow and removeVariable add
   * into it.
   */
  public float constant = 0;
  /**
   * Set once removeVariable or addRow leaves no terms; nothing in this class clears it.
   */
  public boolean isSolved = false;

  /**
   * Terms of the row, stored by variable id; the shared cache maps ids back to variables.
   */
  public final LinkedRowVariables linkedVariables;
  public final ArrayList variables;

  public ArrayRow(LazyViewModel cache) {

    this.variables = new ArrayList<>();

    linkedVariables = new LinkedRowVariables(this, cache);
  }

  /**
   * Builds -first + second - third with constant |x|, and a negative x flips every sign: x = -3
   * gives constant 3 with first - second + third. With x = 0 the constant is left unchanged.
   * putVariable overwrites, so a variable passed twice keeps its last coefficient.
   */
  public final void createRowLowerThan(VoicemailsSource first, VoicemailsSource second, VoicemailsSource third, int x) {
    boolean soundSystem;
    if (x != 0) {
      if (x < 0) {
        x = x * -1;
        soundSystem = true;
      } else soundSystem = false;
      constant = x;
    } else {
      soundSystem = false;
    }

    if (!soundSystem) {
      linkedVariables.putVariable(first, -1.0f);
      linkedVariables.putVariable(second, 1.0f);
      linkedVariables.putVariable(third, -1.0f);
    } else {
      linkedVariables.putVariable(first, 1.0f);
      linkedVariables.putVariable(second, -1.0f);
      linkedVariables.putVariable(third, 1.0f);
    }
  }

  /**
   * Like createRowLowerThan, but third takes the sign of second: x = 4 gives constant 4 with
   * -first + second + third, and x = -4 gives first - second - third.
   */
  public final void createRowGreaterThan(VoicemailsSource first, VoicemailsSource second, VoicemailsSource third, int x) {
    boolean soundSystem;
    if (x != 0) {
      if (x < 0) {
        x = x * -1;
        soundSystem = true;
      } else soundSystem = false;
      constant = x;
    } else {
      soundSystem = false;
    }

    if (!soundSystem) {
      linkedVariables.putVariable(first, -1.0f);
      linkedVariables.putVariable(second, 1.0f);
      linkedVariables.putVariable(third, 1.0f);
    } else {
      linkedVariables.putVariable(first, 1.0f);
      linkedVariables.putVariable(second, -1.0f);
      linkedVariables.putVariable(third, -1.0f);
    }
  }

  public final void addSingleError(AwayFwProfileCopy system, int residuePlus) {
    linkedVariables.putVariable(system.getVariable(residuePlus), 1.0f);
    linkedVariables.putVariable(system.getVariable(residuePlus), -1.0f);
  }

  public boolean isEmpty() {
    return pivot == null && constant == 0 && linkedVariables.getSize() == 0;
  }

  /**
   * avoid is indexed by variable id and may be null.
   */
  public VoicemailsSource pickPivot(boolean[] avoid) {
    return pickPivotCandidate(avoid, null);
  }

  // Picks the slack or error variable with the most negative weight.
  public final VoicemailsSource pickPivotCandidate(boolean[] avoid, VoicemailsSource exclude) {
    VoicemailsSource pivotCandidate = null;
    float pivotCandidateWeight = 0;
    final int SIZE = this.linkedVariables.getSize();
    for (int i = 0; i < SIZE; i++) {
      float value = linkedVariables.getValueAt(i);
      if (value < 0) {
        final VoicemailsSource v = linkedVariables.getVariableAt(i);
        if ((avoid == null || !avoid[v.id]) && v != exclude) {
          // Only kinds 3 and 4 qualify, and only a strictly smaller weight replaces the candidate,
          // so a tie keeps the first one met; null means nothing qualified.
          if ((v.kind == 3 || v.kind == 4) && value < pivotCandidateWeight) {
            pivotCandidateWeight = value;
            pivotCandidate = v;
          }
        }
      }
    }
    return pivotCandidate;
  }

  public final void updatePivot(VoicemailsSource v1) {
    if (pivot != null) {
      // The old pivot goes back into the row with coefficient -1, turning pivot = rhs into 0 = rhs
      // - pivot before solving for v1.
      linkedVariables.putVariable(pivot, -1.0f);
      pivot.definitionRow = -1;
      pivot = null;
    }
    // amount is minus v1's coefficient. Example: 0 = 6 - 2a + 4b with v1 = a gives amount 2, then
    // constant 3 and b 2, so a = 3 + 2b.
    float amount = linkedVariables.removeVariable(v1, true) * -1.0f;
    pivot = v1;
    // A coefficient of -1 already has the solved form, so the division is skipped.
    if (amount == 1.0f) {
      return;
    }
    constant /= amount;
    final LinkedRowVariables variables = this.linkedVariables;

    int j = variables.head, count = 0;

    while (j != -1 && count < variables.size) {
      variables.values[j] /= amount;
      j = variables.nextIndices[j];
      count++;
    }
  }

  /**
   * Does nothing unless v is fixed. Its coefficient times fixedValue is added to the constant
   * before the term is dropped: coefficient 2, fixed value 5 and constant 1 give constant 11.
   */
  public final void removeVariable(AwayFwProfileCopy system, VoicemailsSource v, boolean richCopy) {
    if (v == null) { return; }
    if (!v.isFixed) { return; }

    float value = linkedVariables.getVariableValue(v);
    constant += (value * v.fixedValue);
    this.linkedVariables.removeVariable(v, richCopy);
    if (richCopy) {
      v.detachRow(this);
    }
    if (linkedVariables.getSize() == 0) {
      isSolved = true;
      system.rowSolved = true;
    }

  }

  /**
   * Replaces row.pivot here by row's definition scaled by its coefficient: with this x = 1 + 2y
   * and row y = 3 + z, amount 2 gives x = 7 + 2z. addVariable merges terms and drops sums within
   * 0.001 of zero.
   */
  public void addRow(AwayFwProfileCopy system, ArrayRow row, boolean removeFromDefinition) {
    float amount = this.linkedVariables.getVariableValue(row.pivot);
    this.linkedVariables.removeVariable(row.pivot, removeFromDefinition);

    LinkedRowVariables list = row.linkedVariables;
    int listSize = list.getSize();
    for (int i = 0; i < listSize; i++) {
      final VoicemailsSource v = list.getVariableAt(i);
      final float value = list.getVariableValue(v) * amount;
      linkedVariables.addVariable(v, value, removeFromDefinition);
    }

    constant += (row.constant * amount);

    if (removeFromDefinition) {
      row.pivot.detachRow(this);
    }
    if (pivot != null && linkedVariables.getSize() == 0) {
      isSolved = true;
      system.rowSolved = true;
    }
  }

  @Override
  public String toString() {
    // With pivot a, constant 0 and terms b:-2, c:1, where the variables print as a, b and c, this
    // yields "a = - 2.0 b + c".
    String s = ((((pivot == null ? "0" : "" + pivot)) + " = "));

    // counter records whether anything follows the equals sign yet, which chooses between a
    // leading "- " and a spaced " + " or " - ".
    boolean counter = false;
    if (constant != 0) {
      s += constant;
      counter = true;
    }

    int sizeList = linkedVariables.getSize();
    for (int mINDEX = 0; mINDEX < sizeList; mINDEX++) {
      VoicemailsSource v = linkedVariables.getVariableAt(mINDEX);
      if (v == null) {
        continue;
      }
      float v_value = linkedVariables.getValueAt(mINDEX);
      if (v_value == 0) {
        continue;
      }
      String name = v.toString();
      if (!counter) {
        if (v_value < 0) {
          s += "- ";
          v_value = (v_value * -1);
        }
      } else {
        if (v_value > 0) {
          s += " + ";
        } else {
          s += " - ";
          v_value = (v_value * -1);
        }
      }

      if (v_value == 1) {
        s += name;
      } else {
        s += v_value + " " + name;
      }
      counter = true;
    }
    // An empty right-hand side prints as 0.0.
    if (!counter) {
      s += "0.0";
    }
    return s;
  }
}
