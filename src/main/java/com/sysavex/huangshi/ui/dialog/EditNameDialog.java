/*
 * Sizes its window from the activity's display metrics, fills the field with the current name and
 * puts the cursor at its end. Confirm trims the text. An empty result only shows a toast and keeps
 * the dialog open; otherwise the dialog closes and the listener gets the new name.
 */
package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.sysavex.huangshi.R;

/**
 * Edits the nickname. The field starts with the current name; confirm hands the trimmed new name
 * to the listener, which only changes the screen (the profile is saved when the user leaves it).
 */
public class EditNameDialog extends Dialog {

    public Activity activity;
    public OnNameEditListener listener;
    public String name;
    public EditText edtName;

    public interface OnNameEditListener {
        void onNameEdited(String name);
    }

    /**
     * The caller chooses the theme, unlike the dialogs that fix R.style.MyDialog.
     */
    public EditNameDialog(Activity activity, OnNameEditListener listener, String name, int theme) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_name);

        // 80% of the screen width, centred.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // On a display 1080 px wide, for example, this gives 864 px.
        lp.width = (int) (dm.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);

        edtName = findViewById(R.id.edt_name);
        edtName.setText(name);
        // Puts the cursor after the last character so the user can edit at the end right away.
        edtName.setSelection(edtName.getText().length());

        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_ok).setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View view) {
        String newName = edtName.getText().toString().trim();
        // Because the text is trimmed first, input made only of spaces is rejected too.
        if (TextUtils.isEmpty(newName)) {
            Toast.makeText(activity, "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();
        // The listener is called with no null check, so the caller must supply one.
        listener.onNameEdited(newName);
    }
}
