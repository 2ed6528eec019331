package dialog;

import com.sysavex.huangshi.ui.dialog.BaseDialog;

/**
 * What the pay-password dialog reports. The dialog is already closed when either is called.
 */
public interface PasswordDialogListener {

    /**
     * All six digits of the pay password are in.
     */
    void onConfirm(BaseDialog dialog, String password);

    /**
     * Closed without a password (close button or back key).
     */
    void onCancel(BaseDialog dialog);
}
