package com.sysavex.huangshi.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.activity.CertificateMyActivity;

/**
 * 兑换优惠券: a coupon code typed in or scanned (the scan button opens the screen's scanner, whose
 * result comes back through setCardNumber). "立即兑换" closes the dialog and binds the code to the
 * user (couponPerson/bindingPersonCoupon through the screen's queryCard). The screen keeps one
 * dialog, so the code stays until the screen clears it.
 */
public class ExchangeCardDialog extends Dialog {

    public final CertificateMyActivity activity;
    public String cardNumber;
    public EditText mEdtCardNo;

    public ExchangeCardDialog(CertificateMyActivity activity, String cardNumber) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        // A null code becomes "", so setText and length() below always get a string.
        this.cardNumber = cardNumber == null ? "" : cardNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange_card);
        mEdtCardNo = findViewById(R.id.edt_card_no);
        mEdtCardNo.setText(cardNumber);
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        // The scan runs in the screen, and its result comes back through setCardNumber while this
        // dialog may be closed.
        findViewById(R.id.img_scan).setOnClickListener(v -> activity.openScanner());
        findViewById(R.id.btn_commit).setOnClickListener(v -> commit());
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber == null ? "" : cardNumber;
        // Before onCreate there is no field yet; the code is stored here and put into the field by
        // onCreate.
        if (mEdtCardNo != null) {
            mEdtCardNo.setText(this.cardNumber);
            // This puts the cursor after the scanned code.
            mEdtCardNo.setSelection(this.cardNumber.length());
        }
    }

    private void commit() {
        // The code is trimmed, so a code of only spaces is refused with a toast and the dialog
        // stays open.
        String code = mEdtCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(getContext(), "请输入兑换码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The code is kept so that reopening this dialog shows it again.
        cardNumber = code;
        dismiss();
        // The dialog closes before the request starts, so the screen's loading state is not hidden
        // behind it.
        activity.queryCard(code);
    }
}
