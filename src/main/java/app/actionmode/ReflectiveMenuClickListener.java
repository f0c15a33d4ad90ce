/*
 * Turns a reflected method into a menu click listener: each click calls method on target with the
 * clicked item as its one argument, and the listener's result comes from that call.
 */
package app.actionmode;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class ReflectiveMenuClickListener implements MenuItem.OnMenuItemClickListener {
   public static final Class[] paramTypes = new Class[]{MenuItem.class};
   public Method method;
   public Object target;

   public boolean onMenuItemClick(MenuItem item) {
      boolean invoked;
      boolean handled;
      try {
         Class returnType = this.method.getReturnType();
         Class booleanType = Boolean.TYPE;
         Object result;
         // A primitive boolean return is passed back as is, and any other return type reports
         // true. Failures from invoke are rethrown inside a RuntimeException.
         if (returnType == booleanType) {
            result = this.method.invoke(this.target, item);
            return (Boolean)result;
         }

         Method method = this.method;
         Object target = this.target;
         Object[] args = new Object[1];
         invoked = true;
         args[0] = item;
         method.invoke(target, args);
         handled = invoked;
      } catch (Exception e) {
         throw new RuntimeException(e);
      }

      return handled;
   }
}
