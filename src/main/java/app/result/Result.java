/*
 * Immutable outcome that pairs a success flag with an int message. Two results are equal when both
 * fields match.
 */
package app.result;

import app.format.Formatter;

public final class Result {
  public final boolean success;
  public final int message;

  public Result(boolean success, int msg) {
    this.success = success;
    this.message = msg;
  }

  @Override
  public final boolean equals(Object o) {
    // Identity returns true at once. Otherwise only a Result with the same success and message is
    // equal, and null or any other type gives false.
    if (this != o) {
      if (o instanceof Result) {
        Result other = (Result)o;
        boolean success = other.success;
        if (this.success == success && message == other.message) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int hash = Boolean.hashCode(success) * 31;
    return Integer.hashCode(message) + hash;
  }

  @Override
  public final String toString() {
    // Printed with the label msg, not message.
    return Formatter.appendAndClose(new StringBuilder("Result(success=").append(success).append(", msg="), message, ")");
  }
}
