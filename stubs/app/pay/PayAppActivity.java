// Part of the stand-in for the app's pay channel (app.pay.PayManager, billing): not the vendor's
// code. The pay app's screen (Alipay, WeChat): with no pay app or payment service here it comes to
// the front and goes back at once, having paid nothing, so the paying screen resumes and reads its
// order. Needs an <activity> entry in the app's manifest.
package app.pay;

import android.app.Activity;
import android.os.Bundle;

public class PayAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
