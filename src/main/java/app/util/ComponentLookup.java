package app.util;

import android.content.Context;

import app.contract.FwFragmentContract;

/**
 * Finds the application component behind a context: the application that holds it hands it out
 * through {@link FwFragmentContract#generatedComponent()}.
 */
public final class ComponentLookup {
  private ComponentLookup() {}

  public static Object fromContext(Context context) {
    Context app = context.getApplicationContext();
    if (app instanceof FwFragmentContract) {
      return ((FwFragmentContract) app).generatedComponent();
    }
    throw new IllegalStateException("Given context does not hold a component: " + app);
  }
}
