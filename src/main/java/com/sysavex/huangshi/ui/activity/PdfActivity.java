/*
 * Shows a bundled PDF inside a TbsReaderView that fills the activity's layout. initUiAndListener
 * puts the title extra in the header, adds the reader view, then starts PdfLoadTask. The task
 * shows a spot dialog, copies the asset named by fileName to the external storage root on a worker
 * thread, and back on the main thread hands that path and a temp folder to the reader.
 * findCachedView keeps a lazy id-to-view map so repeated lookups skip findViewById.
 */
package com.sysavex.huangshi.ui.activity;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.TbsReaderView;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.NormalActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

public final class PdfActivity extends NormalActivity implements TbsReaderView.ReaderCallback {
    /**
     * Created on first use by findCachedView, keyed by boxed view id; a null lookup is stored but,
     * since get then returns null, it is searched again on each call.
     */
    private HashMap viewCache;
    /**
     * Fixed in the constructor and returned by getLayout.
     */
    private final int layoutId;
    /**
     * Serves both as the asset name to read and as the name of the copy written to external
     * storage.
     */
    private String fileName;
    /**
     * Set from the "path" intent extra and passed as the task's argument.
     */
    private String filePath;
    /**
     * Null until initUiAndListener runs; PdfLoadTask and onDestroy read it through this field.
     */
    public TbsReaderView tbsReaderView;
    private String title;

    /**
     * Inner, not static, so each callback can reach the activity; onPreExecute and onPostExecute
     * run on the main thread, doInBackground on a worker thread.
     */
    @SuppressLint("StaticFieldLeak")
    public final class PdfLoadTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog stays up for the whole copy and is dismissed in onPostExecute, whether
            // the copy worked or not.
            PdfActivity.this.showSpotDialog();
        }

        // Copies the bundled PDF from the assets to external storage and returns its path.
        @Override
        public String doInBackground(String... params) {
            try {
                // The copy goes straight into the external storage root, not a subfolder.
                String externalDir = Environment.getExternalStorageDirectory().toString();
                File file = new File(externalDir, PdfActivity.this.getFileName());
                Resources resources = PdfActivity.this.getResources();
                InputStream input = resources.getAssets().open(PdfActivity.this.getFileName());
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // The asset is read in 1024-byte chunks until read returns -1; a 2500-byte asset
                // takes chunks of 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = input.read(buffer);
                    // Only the bytes actually read are written, so a short final chunk adds no
                    // stale buffer bytes.
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        input.close();
                        fileOutputStream.close();
                        return file.getAbsolutePath();
                    }
                }
            } catch (Throwable thrown) {
                // Any failure, including a checked IOException from the asset or file, yields null
                // so that onPostExecute can skip opening the file.
                return null;
            }
        }

        @Override
        public void onPostExecute(String path) {
            super.onPostExecute(path);
            // Dismissed before the null check so a failed copy does not leave the dialog showing.
            PdfActivity.this.dismissSpotDialog();
            if (path == null) {
                return;
            }
            // The reader gets the file location under "filePath" and a working folder under
            // "tempPath".
            Bundle bundle = new Bundle();
            bundle.putString("filePath", path);
            StringBuilder sb = new StringBuilder();
            // "TBS_temp" is appended after a separator, so "/storage/emulated/0" becomes
            // "/storage/emulated/0/TBS_temp".
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            sb.append(externalStorageDirectory.getAbsolutePath());
            sb.append(File.separator);
            sb.append("TBS_temp");
            bundle.putString("tempPath", sb.toString());
            // openFile is called only when preOpen for type "pdf" returns true; otherwise the view
            // stays empty and no message is shown.
            if (PdfActivity.this.getTbsReaderView().preOpen("pdf", false)) {
                PdfActivity.this.getTbsReaderView().openFile(bundle);
            }
        }

        // Propagates the caught exception unchanged, without declaring checked exceptions.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Read by PdfLoadTask for both the asset name and the output file name.
     */
    public final String getFileName() {
        return this.fileName;
    }

    /**
     * filePath and title start empty and are replaced from the intent in initUiAndListener.
     */
    public PdfActivity() {
        this.layoutId = R.layout.activity_pdf_view;
        this.filePath = "";
        this.title = "";
        this.fileName = "rnt_sample2.pdf";
    }

    @Override
    public int getLayout() {
        return this.layoutId;
    }

    public final TbsReaderView getTbsReaderView() {
        return this.tbsReaderView;
    }

    @Override
    public void initUiAndListener() {
        // getStringExtra returns null when an extra is absent, so filePath and title can be null
        // here.
        String stringExtra = getIntent().getStringExtra("path");
        this.filePath = stringExtra;
        stringExtra = getIntent().getStringExtra("title");
        this.title = stringExtra;
        TextView textView = (TextView) findCachedView(R.id.tv_content);
        textView.setText(this.title);
        // The activity is both the context and the ReaderCallback, so reader events arrive in
        // onCallBackAction.
        this.tbsReaderView = new TbsReaderView(this, this);
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.fl_content);
        // MATCH_PARENT in both directions makes the reader fill fl_content.
        relativeLayout.addView(this.tbsReaderView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Started only after tbsReaderView exists, since onPostExecute calls methods on it.
        new PdfLoadTask().execute(new String[]{this.filePath});
    }

    @Override
    public void setupActivityComponent() {
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initUiAndListener having created tbsReaderView.
        this.tbsReaderView.onStop();
    }

    /**
     * Returns the cached view for id i, falling back to findViewById and caching the result.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }
}
