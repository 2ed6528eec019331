package listener;

import com.sysavex.huangshi.ui.adapter.TicketHistoryInfoAdapter;

/**
 * The shared item listener of the invoice detail list. The list's items have no actions, so one
 * stateless instance serves every screen.
 */
public final class TicketHistoryInfoItemListener implements TicketHistoryInfoAdapter.InfoListener {

    /**
     * The private constructor leaves this as the only instance.
     */
    public static final TicketHistoryInfoItemListener INSTANCE = new TicketHistoryInfoItemListener();

    private TicketHistoryInfoItemListener() {
    }
}
