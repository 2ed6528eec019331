package dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.dialog.BaseDialog;
import com.sysavex.huangshi.ui.view.PayPsdInputView;

/**
 * Builds the pay-password dialog: a title, an optional subtitle, the amount to pay and a six-digit
 * PayPsdInputView. The sixth digit closes the dialog and hands the password to onConfirm; the
 * close button or the back key closes it through onCancel. setContent / setMoney are the same as
 * setSubtitle / setAmount.
 */
public class PasswordDialogBuilder {

    public final Context context;
    public String title = "";
    public String subtitle = "";
    public String amount = "";
    public PasswordDialogListener listener;

    public PasswordDialogBuilder(Context context) {
        this.context = context;
    }

    public PasswordDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public PasswordDialogBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public PasswordDialogBuilder setContent(String content) {
        return setSubtitle(content);
    }

    public PasswordDialogBuilder setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public PasswordDialogBuilder setMoney(String money) {
        return setAmount(money);
    }

    public PasswordDialogBuilder setListener(PasswordDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Builds the dialog, shows it and returns it.
     */
    public BaseDialog show() {
        final BaseDialog dialog = new BaseDialog(context, R.layout.dialog_pay_password);
        // Set once a password was handed on, so closing the dialog then is no cancel.
        final boolean[] confirmed = {false};
        // Taps outside cannot close it, so only the close button, the back key or a full password
        // do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(d -> {
            if (!confirmed[0] && listener != null) {
                listener.onCancel(dialog);
            }
        });
        dialog.show();

        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        TextView subtitleView = dialog.findViewById(R.id.tv_subtitle);
        subtitleView.setText(subtitle);
        // A null or empty subtitle hides its row instead of leaving a blank line.
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.tv_amount)).setText(amount);
        dialog.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());

        PayPsdInputView passwordView = dialog.findViewById(R.id.pv_pwd);
        passwordView.setComparePassword(new PayPsdInputView.PasswordCompareListener() {
            @Override
            public void onPasswordEntered(String password) {
                // Set before dismiss so the dismiss listener sees it and does not also report a
                // cancel.
                confirmed[0] = true;
                dialog.dismiss();
                if (listener != null) {
                    // Called after dismiss, so the listener always finds the dialog already
                    // closed.
                    listener.onConfirm(dialog, password);
                }
            }
        });
        passwordView.requestFocus();
        return dialog;
    }
}
