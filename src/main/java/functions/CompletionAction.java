package functions;

import io.reactivex.rxjava3.functions.Action;

/**
 * A callback run when an observable completes, usable wherever Rx takes an Action.
 */
public interface CompletionAction extends Action {
}
