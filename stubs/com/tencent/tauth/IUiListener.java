// Stand-in for the QQ open SDK's IUiListener: not the vendor's code.
package com.tencent.tauth;

public interface IUiListener {
    /** response is the authorisation result as an org.json.JSONObject. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
