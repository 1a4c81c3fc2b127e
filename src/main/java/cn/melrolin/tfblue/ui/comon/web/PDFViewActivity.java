/*
 * Shows a remote PDF. onCreate takes the url and title from the intent, shows a progress dialog
 * and starts DownLoadThread. The thread reads the whole response into memory and posts
 * displayFromUri to the UI thread to load it into PDFView. The progress dialog is dismissed and
 * the connection closed whether or not the download succeeds.
 */
package cn.melrolin.tfblue.ui.comon.web;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.melrolin.tfblue.R;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.Util;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.widget.common.FullToolbarView;
import com.sellatra.commonlib.widget.dialog.MProgressDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PDFViewActivity extends AppCompatActivity implements OnPageChangeListener,
        OnLoadCompleteListener, OnPageErrorListener {
    private String fileName;
    String pdfFileName;
    PDFView pdfView;
    String url = "";
    /**
     * Starts at 0, so the first load opens on the first page; onPageChanged keeps it current
     * afterwards.
     */
    Integer pageNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfview);
        String data = getIntent().getStringExtra("data");
        // The extra holds the url and title joined by ",,". For example, "abc,,Guide" gives url
        // "abc" and title "Guide". An extra without ",," is the url alone, its title taken from the
        // url's fileName parameter.
        if (data != null && data.contains(",,")) {
            // "url,,fileName"
            String[] array = data.split(",,");
            // Only the first two pieces are used; "a,,b,,c" gives url "a" and title "b".
            url = array[0];
            fileName = array[1];
        } else {
            if (data != null) url = data;
            Uri uri = Uri.parse(url);
            // For example, a url ending in "?fileName=Report" gives the title "Report"; with no
            // such parameter the title is "PDF".
            fileName = uri.getQueryParameter("fileName");
            if (fileName == null) {
                fileName = "PDF";
            }
        }
        BaseViewUtils.transparentStatusBar(this);
        BaseViewUtils.setStatusBarColor(this, true);
        FullToolbarView fullToolbarView = findViewById(cn.melrolin.tfblue_home.R.id.fullToolbarView);
        TextView titleView = fullToolbarView.getTitle();
        titleView.setText(fileName);
        pdfView = findViewById(R.id.pdfView);
        pdfView.setBackgroundColor(Color.LTGRAY);
        MProgressDialog.showProgress(this);
        new Thread(new DownLoadThread(url)).start();
    }

    /**
     * Loads the in-memory PDF with annotations rendered, a scroll handle, and 10 dp between pages,
     * starting at pageNumber.
     */
    private void displayFromUri(InputStream uri) {
        pdfFileName = fileName;
        pdfView.fromStream(uri)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10) // in dp
                .onPageError(this)
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
    }

    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();
    }

    /**
     * Page render errors are ignored; the other pages still show.
     */
    @Override
    public void onPageError(int page, Throwable t) {
    }

    /**
     * Opens the url, reads the full body, and hands it to the UI thread. An empty or invalid url
     * throws inside the try, so nothing is shown.
     */
    public class DownLoadThread implements Runnable {
        private String dlUrl;

        public DownLoadThread(String dlUrl) {
            this.dlUrl = dlUrl;
        }

        @Override
        public void run() {
            Log.e("HEHE", "开始下载~~~~~");
            HttpURLConnection conn = null;
            try {
                URL url = new URL(dlUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                // The response is read here, off the main thread, and is not saved to a file;
                // PDFView is set up and loaded on the UI thread.
                final byte[] pdf = Util.toByteArray(conn.getInputStream());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        displayFromUri(new ByteArrayInputStream(pdf));
                    }
                });
                MProgressDialog.dismissProgress();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This runs on success and on failure, so the connection is always closed and the
                // progress dialog removed on the UI thread even when the download throws.
                if (conn != null) conn.disconnect();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MProgressDialog.dismissProgress();
                    }
                });
            }
            Log.e("HEHE", "下载完毕~~~~");
        }
    }
}
