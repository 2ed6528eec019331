package com.sysavex.huangshi.ui.activity;

import android.content.Intent;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;

/**
 * 电子发票: the invoice entries of the services tab. Apply for a company or a personal invoice
 * (TicketSelectActivity with "invoiceType" "1" or "0", the type of the title it is issued to),
 * manage the invoice titles (TicketTaiTouActivity) or look at the invoices already applied for
 * (TicketHistoryActivity). The services tab opens it for logged-in users only.
 */
public class GetTicketNewActivity extends BaseActivity {

    /**
     * Sent as the "invoiceType" extra and read by TicketSelectActivity, so both sides must keep
     * "1" and "0".
     */
    public static final String INVOICE_TYPE_COMPANY = "1";
    public static final String INVOICE_TYPE_PERSONAL = "0";

    @Override
    public int getLayout() {
        return R.layout.activity_get_ticket_new;
    }

    /**
     * No injected members: this screen only leads to the invoice screens.
     */
    @Override
    public void setupActivityComponent() {
    }

    @Override
    public void initUiAndListener() {
        // The title is the back control on this screen.
        findViewById(R.id.tv_title).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.ll_company).setOnClickListener(v -> openSelect(INVOICE_TYPE_COMPANY));
        findViewById(R.id.ll_person).setOnClickListener(v -> openSelect(INVOICE_TYPE_PERSONAL));
        findViewById(R.id.ll_taitou).setOnClickListener(v ->
                startActivity(new Intent(this, TicketTaiTouActivity.class)));
        findViewById(R.id.ll_history).setOnClickListener(v ->
                startActivity(new Intent(this, TicketHistoryActivity.class)));
    }

    private void openSelect(String invoiceType) {
        Intent intent = new Intent(this, TicketSelectActivity.class);
        intent.putExtra("invoiceType", invoiceType);
        startActivity(intent);
    }
}
