/*
 * Hands out the single AudioSettings$$serializer instance through serializer().
 */
package app.model;

public final class SerializerCompanion {
  public final N8.a_2 serializer() {
    return AudioSettings$$serializer.INSTANCE;
  }
}
