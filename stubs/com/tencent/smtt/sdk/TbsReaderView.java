// Stand-in for the TBS SDK's document reader view (com.tencent.smtt.sdk.TbsReaderView; a renderer):
// not the vendor's code. The served SDK's reader needs the X5 core, which is downloaded on a device:
// under Robolectric 44286 refuses to build it and the earlier versions open no file. This one shows
// which file was opened and its page count. Being in the build before the served jar, it replaces the
// served class; the rest of the served SDK stays.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TbsReaderView extends FrameLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /** Whether the reader opens files of this type. */
    public boolean preOpen(String fileType, boolean download) {
        // Only PDF is accepted here; the TBS reader also opens Office and text files.
        return "pdf".equalsIgnoreCase(fileType);
    }

    /** Opens the file under "filePath": shows its name and number of pages. */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath", ""));
        try {
            Matcher m = PAGE.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
            int pages = 0;
            while (m.find()) {
                pages++;
            }
            TextView view = new TextView(getContext());
            view.setText(file.getName() + "（共" + pages + "页）");
            removeAllViews();
            addView(view);
        } catch (IOException e) {
            // an unreadable file shows nothing, as the reader does
        }
    }

    public void onStop() {
        removeAllViews();
    }
}
