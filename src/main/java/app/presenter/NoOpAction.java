/*
 * Shared do-nothing Action, passed where RxJava expects a completion callback.
 */
package app.presenter;

import io.reactivex.rxjava3.functions.Action;

public final class NoOpAction implements Action {
   public static final NoOpAction INSTANCE = new NoOpAction();

   @Override
   public final void run() {
   }
}
