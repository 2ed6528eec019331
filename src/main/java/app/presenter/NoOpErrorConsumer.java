/*
 * Shared error Consumer that ignores every Throwable, for subscriptions that need an error
 * callback.
 */
package app.presenter;

import io.reactivex.rxjava3.functions.Consumer;

public final class NoOpErrorConsumer<T> implements Consumer<Throwable> {
   public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer<>();

   @Override
   public final void accept(Throwable it) {
   }
}
