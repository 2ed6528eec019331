package consumer;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * A subscriber callback for a reply or an error, usable wherever Rx takes a Consumer.
 */
public interface ApiConsumer<T> extends Consumer<T> {
}
