package app.presenter;

import functions.CompletionAction;

/**
 * Completion action that does nothing.
 */
public final class NoOpAction implements CompletionAction {
   public static final NoOpAction INSTANCE = new NoOpAction();

   @Override
   public final void run() {
   }
}
