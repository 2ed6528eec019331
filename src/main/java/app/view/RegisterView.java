package app.view;

import app.base.BaseView;

/**
 * Callbacks for a certification application: its pictures are uploaded one by one, then the
 * application is sent.
 */
public interface RegisterView extends BaseView {

    void showLoading();

    void hideLoading();

    /**
     * A picture was uploaded: url is where the server keeps it, localPath the file it came from.
     */
    void showHeadImage(String url, String localPath);

    /**
     * The application was sent after its pictures, each reported through showHeadImage first.
     */
    void onRegisterSuccess();

    void showMessage(String message);
}
