package app.presenter;

import consumer.ApiConsumer;

/**
 * Error handler that discards every throwable.
 */
public final class NoOpErrorConsumer<T> implements ApiConsumer<Throwable> {
   public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer<>();

   @Override
   public final void accept(Throwable it) {
   }
}
