package app.constraints;

import model.LazyViewModel;

import java.util.Arrays;

/**
 * Contains a list of variables in a row.
 */
public final class LinkedRowVariables {
    public final LazyViewModel cache;
    public final ArrayRow row;
    /**
     * Entries live in parallel arrays indexed by slot; nextIndices chains the slots into a list
     * kept in ascending variable id, and -1 ends it.
     */
    public int size = 0;
    public int capacity = 8;
    public int[] variableIds = new int[capacity];
    public int[] nextIndices = new int[capacity];
    public float[] values = new float[capacity];
    /**
     * head is -1 exactly when the list is empty.
     */
    public int head = -1;
    /**
     * While sorted is false, slots fill in order and tail is the last one used; once sorted is
     * set, tail points at a slot freed by the latest removal.
     */
    public int tail = -1;
    public boolean sorted = false;

    /**
     * Constructor
     *
     * @param row   the reference to the row that holds this list
     * @param cache the cache of all possible solver variables
     */
    public LinkedRowVariables(ArrayRow row, LazyViewModel cache) {
        this.row = row;
        this.cache = cache;
    }

    /**
     * Returns the number of variables in the list
     *
     * @return the number of variables in the list
     */
    public final int getSize() {
        return size;
    }

    /**
     * Returns the variable at a given index
     *
     * @param index the index to look at
     * @return the variable at that specific index
     */
    public final VoicemailsSource getVariableAt(int index) {
        int count = 0;
        int j = head;
        // Every walk also stops after size steps, so a stale link cannot loop forever.
        while (j != -1 && count < size) {
            if (count == index) {
                // Variable ids index the cache pool, which must be a VoicemailsSource array.
                return ((VoicemailsSource[]) cache.pool)[variableIds[j]];
            }
            j = nextIndices[j];
            count++;
        }
        // Positions at or past size give null.
        return null;
    }

    /**
     * Returns the value of the variable at the give position (not the id).
     *
     * @param index is a zero index position in an array
     * @return the value of the variable
     */
    public final float getValueAt(int index) {
        int count = 0;
        int j = head;
        while (j != -1 && count < size) {
            if (count == index) {
                return values[j];
            }
            j = nextIndices[j];
            count++;
        }
        // Out-of-range positions read as 0, the same as an absent variable.
        return 0;
    }

    /**
     * Returns the value of a given variable, or 0 if it is not in the list.
     *
     * @param variable the variable to search for.
     * @return the value of the variable
     */
    public final float getVariableValue(VoicemailsSource variable) {
        int count = 0;
        int j = head;
        while (j != -1 && count < size) {
            if (variableIds[j] == variable.id) {
                return values[j];
            }
            j = nextIndices[j];
            count++;
        }
        return 0;
    }

    /**
     * Adds a single variable with the given value to the list
     *
     * @param variable the variable to be added
     * @param value    the value of the variable
     */
    public final void addVariable(VoicemailsSource variable, float value, boolean removeFromDefinition) {
        // Example: 0.0005 is dropped, while 0.002 is stored.
        if (value > -0.001f && value < 0.001f) {
            return;
        } // this blocks creating entries for zero
        // An empty list always restarts at slot 0.
        if (head == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = variable.id;
            nextIndices[head] = -1;
            variable.rowCount++;
            variable.attachRow(row);
            size++;
            if (!sorted) {
                tail++;
                if (tail >= variableIds.length) {
                    sorted = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int count = 0;
        int current = head, previous = -1;
        while (current != -1 && count < size) {
            if (variableIds[current] == variable.id) {
                // Existing entries accumulate; a sum within 0.001 of zero unlinks the entry, for
                // example 0.5 plus -0.4995.
                values[current] += value;
                if (values[current] > -0.001f && values[current] < 0.001f) {
                    values[current] = 0;
                } else {
                    return;
                }
                // The following code properly deletes elements not in use any more.
                if (current == head) {    // This is for the case we need to remove the head.
                    head = nextIndices[current];
                } else {
                    nextIndices[previous] = nextIndices[current];
                }
                // Only then is the row detached from the variable; rowCount drops either way.
                if (removeFromDefinition) {
                    variable.detachRow(row);
                }
                if (sorted) {
                    tail = current;
                }
                variable.rowCount--;
                size--;
                return;
            }
            // The list is ascending, so previous ends at the last id below the new one, and
            // inserting after it keeps the order.
            if (variableIds[current] < variable.id) {
                previous = current;
            }
            current = nextIndices[current];
            count++;
        }

        // Chooses a slot: the next sequential one, the remembered freed one, or the first slot
        // marked -1.
        int WHERE = tail;
        if (sorted) {
            // The remembered slot is still in use, so the free-slot scan runs instead.
            if (variableIds[tail] != -1) {
                WHERE = variableIds.length;
            }
        } else {
            WHERE = tail + 1;
        }
        if (WHERE >= variableIds.length) {
            // Scans only when at least one slot must be free.
            if (size < variableIds.length) {
                for (int i = 0; i < variableIds.length; i++) {
                    if (variableIds[i] == -1) {
                        WHERE = i;
                        break;
                    }
                }
            }
        }
        // No free slot, so the arrays double and the first new slot is used. Example: a full
        // capacity of 8 grows to 16, and the entry goes in slot 8.
        if (WHERE >= variableIds.length) {
            WHERE = variableIds.length;
            capacity *= 2;
            // After growth, slots fill in order again from the old length.
            sorted = false;
            tail = WHERE - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[WHERE] = variable.id;
        values[WHERE] = value;
        // Links the entry after previous, or makes it the head when every stored id is larger.
        if (previous != -1) {
            nextIndices[WHERE] = nextIndices[previous];
            nextIndices[previous] = WHERE;
        } else {
            nextIndices[WHERE] = head;
            head = WHERE;
        }
        variable.rowCount++;
        variable.attachRow(row);
        size++;
        if (!sorted) {
            tail++;
        }
        if (tail >= variableIds.length) {
            sorted = true;
            tail = variableIds.length - 1;
        }

    }

    /**
     * Removes a variable from the goal
     *
     * @param variable       the variable to remove from the goal
     * @param removeFromDefinition true if the variable should have its row definition removed as well
     * @return the value of the variable in the current goal being removed
     */
    public final float removeVariable(VoicemailsSource variable, boolean removeFromDefinition) {
        // Returns the removed value, or 0 when the variable is absent.
        int count = 0;
        int current = head;
        int previous = -1;
        while (current != -1 && count < size) {
            if (variableIds[current] == variable.id) {
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[previous] = nextIndices[current];
                }
                if (removeFromDefinition) {
                    variable.detachRow(row);
                }
                variable.rowCount--;
                size--;
                // Marks the slot free so later inserts can reuse it.
                variableIds[current] = -1;
                if (sorted) {
                    // Remembers this slot as the next insert position.
                    tail = current;
                }
                return values[current];
            }
            previous = current;
            current = nextIndices[current];
            count++;
        }
        return 0;
    }

    /**
     * Clears the variable list
     */
    public final void clear() {
        int count = 0;
        int j = head;
        while (j != -1 && count < size) {
            VoicemailsSource entry = ((VoicemailsSource[]) cache.pool)[variableIds[j]];
            // Pool entries may be null; those are skipped.
            if (entry != null) {
                entry.detachRow(row);
            }
            j = nextIndices[j];
            count++;
        }
        head = -1;
        tail = -1;
        sorted = false;
        size = 0;
    }

    /**
     * Updates a variable to a particular value, or adds it.
     *
     * @param variable the variable
     * @param value the value of the variable
     */
    public final void putVariable(VoicemailsSource variable, float value) {
        // A value of exactly 0 removes the variable and detaches the row.
        if (value == 0) {
            removeVariable(variable, true);
        } else if (head == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = variable.id;
            nextIndices[head] = -1;
            variable.rowCount++;
            variable.attachRow(row);
            size++;
            if (!sorted) {
                tail++;
                if (tail >= variableIds.length) {
                    sorted = true;
                    tail = variableIds.length - 1;
                }
            }
        } else {
            int count = 0;
            int current = head, previous = -1;
            while (current != -1 && count < size) {
                // An existing entry is overwritten, not summed as in addVariable.
                if (variableIds[current] == variable.id) {
                    values[current] = value;
                    return;
                }
                if (variableIds[current] < variable.id) {
                    previous = current;
                }
                current = nextIndices[current];
                count++;
            }

            int WHERE = tail;
            if (sorted) {
                if (variableIds[tail] != -1) {
                    WHERE = variableIds.length;
                }
            } else {
                WHERE = tail + 1;
            }
            if (WHERE >= variableIds.length) {
                if (size < variableIds.length) {
                    for (int i = 0; i < variableIds.length; i++) {
                        if (variableIds[i] == -1) {
                            WHERE = i;
                            break;
                        }
                    }
                }
            }
            if (WHERE >= variableIds.length) {
                WHERE = variableIds.length;
                capacity *= 2;
                sorted = false;
                tail = WHERE - 1;
                values = Arrays.copyOf(values, capacity);
                variableIds = Arrays.copyOf(variableIds, capacity);
                nextIndices = Arrays.copyOf(nextIndices, capacity);
            }

            variableIds[WHERE] = variable.id;
            values[WHERE] = value;
            if (previous != -1) {
                nextIndices[WHERE] = nextIndices[previous];
                nextIndices[previous] = WHERE;
            } else {
                nextIndices[WHERE] = head;
                head = WHERE;
            }
            variable.rowCount++;
            variable.attachRow(row);
            size++;
            if (!sorted) {
                tail++;
            }
            // A full array switches inserts to free-slot reuse.
            if (size >= variableIds.length) {
                sorted = true;
            }
            if (tail >= variableIds.length) {
                sorted = true;
                tail = variableIds.length - 1;
            }
        }
    }

    @Override
    public final String toString() {
        String str = "";
        int count = 0;
        int j = head;
        while (j != -1 && count < size) {
            str += " -> ";
            str += values[j] + " : ";
            str += "" + ((VoicemailsSource[]) cache.pool)[variableIds[j]];
            j = nextIndices[j];
            count++;
        }
        return str;
    }
}
