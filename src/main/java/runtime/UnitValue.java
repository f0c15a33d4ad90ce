package runtime;

/** The one value that carries nothing; used as a token (the recorder's posted callback). */
public final class UnitValue {
  public static final UnitValue INSTANCE = new UnitValue();

  private UnitValue() {
  }

  @Override
  public String toString() {
    return "kotlin.Unit";
  }
}
