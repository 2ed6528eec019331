// Stand-in for the zxing library's CaptureActivity (com.yzq.zxinglibrary; the camera scanner):
// not the vendor's code. There is no camera here: the host driver "shows" a code to the camera
// with CaptureActivity.scan(code). The scanner then finishes with RESULT_OK and the text in the
// extra "codedContent". A code shown before the scanner opens is read as soon as it opens;
// Back leaves without a result (RESULT_CANCELED). Needs an <activity> entry in the manifest.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    public static final String CODED_CONTENT = "codedContent";

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static CaptureActivity current;
    private static String pendingCode;

    /** For the host driver: the camera sees code. */
    public static void scan(final String code) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.deliver(code);
                } else {
                    pendingCode = code;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("Scanning…");
        setContentView(hint);
        current = this;
        if (pendingCode != null) {
            String code = pendingCode;
            pendingCode = null;
            deliver(code);
        }
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    private void deliver(String code) {
        if (isFinishing()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(CODED_CONTENT, code);
        setResult(RESULT_OK, data);
        finish();
    }
}
