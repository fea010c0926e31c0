/*
 * Shows one chapter's PDF notes inside a WebView. onCreate reads the chapter id from the launching
 * intent, then getdata posts it to the pdf endpoint. When the reply reports status "true", the
 * returned file name is appended to the storage base address and opened through an online document
 * viewer as an embedded page. A custom WebViewClient requests the viewer page again when the page
 * title comes back empty or an error is reported. The progress bar is shown while the request runs
 * and hidden once a response, failure or exception arrives.
 */
package com.oblara.properlearning.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.PdfResponse;
import com.oblara.properlearning.restApis.Api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ItemClickListener, but its itemClick body is empty, so clicks routed here have no
 * effect.
 */
public class PDFDataActicity extends AppCompatActivity implements ItemClickListener {

    Context mContext;
    ItemClickListener clickListener;
    WebView pdf;
    Spinner filterSpinner;
    ProgressBar pBar;
    /**
     * Chapter id sent to the server. It stays 0 when the intent carries no extras, and
     * Bundle.getInt also returns 0 when the "chapterid" key is absent.
     */
    int chapterid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, because Android throws once the content
        // view has been set.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.activity_pdfdata_acticity);

        mContext = this;
        clickListener = this;

        pBar = findViewById(R.id.pBar);
        pBar.setVisibility(View.VISIBLE);
        pdf = this.findViewById(R.id.pdfview);

        // PdfChaptersActivity puts the tapped id under the "chapterid" key, which is the key read
        // here.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            chapterid = extras.getInt("chapterid");


        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("PDF Notes");
        // The request sends chapterid, so it is made only after the extras have been read.
        getdata();
    }

    private void getdata() {
        try {
            pBar.setVisibility(View.VISIBLE);

            Requestbody requestbody = new Requestbody();
            requestbody.setChapter_id(chapterid);

            // enqueue runs the call off the main thread and delivers both callbacks on it, so
            // views can be changed directly inside them.
            Api.getClient().create(Authentication.class).getpdf(requestbody).enqueue(new Callback<PdfResponse>() {
                @Override
                public void onResponse(Call<PdfResponse> call, final Response<PdfResponse> response) {
                    pBar.setVisibility(View.GONE);

                    // The only case that loads anything is a non-null, successful body whose
                    // status equals "true", ignoring case. Any other reply leaves the WebView
                    // empty with the progress bar hidden.
                    if (response.body() != null && response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("true")) {

                            pdf.getSettings().setJavaScriptEnabled(true);


                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                // chromium, enable hardware acceleration
                                pdf.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                            } else {
                                // older android version, disable hardware acceleration
                                pdf.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            }


                            // The file name from the reply is appended to the fixed storage base
                            // and then passed, unencoded, as the url query parameter of the viewer
                            // address.
                            String pdfURL = "http://notes.example/storage/app/" + response.body().getData().getChapterPdf();

                            WebSettings webSettings  =pdf.getSettings();
                            // The client is installed before the first loadUrl, so its callbacks
                            // also cover that first load.
                            pdf.setWebViewClient(new WebViewClient() {

                                @Override
                                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                    super.onPageStarted(view, url, favicon);
                                    // An empty title at page start is taken to mean the viewer
                                    // page has not come up, so the viewer address is requested
                                    // again.
                                    if(view.getTitle().equals("")){
                                        pdf.loadUrl( "https://docs.google.com/gview?embedded=true&url=" + pdfURL);
                                        pBar.setVisibility(View.VISIBLE);
                                    }

                                    // This runs on every page start, so the progress bar ends up
                                    // hidden whichever branch ran.
                                    pBar.setVisibility(View.GONE);

                                }

                                public void onLoadResource(WebView view, String url) {
                                }

                                public void onPageFinished(WebView view, String url) {

                                    if(view.getTitle().equals("")){
                                        // an empty title means the viewer page did not load, so try again
                                        view.reload();
                                    }

                                }

                                // Each error reported through this four-argument overload is
                                // answered by requesting the same viewer address again.
                                public void onReceivedError(WebView view, int errorCode,
                                                            String description, String failingUrl) {
                                    pdf.loadUrl( "https://docs.google.com/gview?embedded=true&url=" + pdfURL);
                                }
                            });


                            // The app cache is off, the existing cache is cleared and the cache
                            // mode is set to no-cache, so each open fetches the viewer page fresh.
                            webSettings.setAppCacheEnabled(false);
                            pdf.clearCache(true);
                            // Wide viewport together with overview mode opens the page zoomed out
                            // to fit the screen width.
                            webSettings.setLoadWithOverviewMode(true);
                            webSettings.setUseWideViewPort(true);
                            webSettings.setSupportZoom(true);
                            webSettings.setBuiltInZoomControls(false);
                            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                            webSettings.setDomStorageEnabled(true);
                            pdf.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                            pdf.setScrollbarFadingEnabled(true);
                            // This is the first load; the client above may issue further loads of
                            // the same address.
                            pdf.loadUrl( "https://docs.google.com/gview?embedded=true&url=" + pdfURL);
                        }
                    }

                }



                @Override
                public void onFailure(Call<PdfResponse> call, Throwable t) {
                    // A network or conversion failure is only logged, which leaves the WebView
                    // blank.
                    pBar.setVisibility(View.GONE);
                    Log.d("pdfResponse", "onFailure: " + t.getMessage());
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building or enqueueing the request, not exceptions
            // raised later inside the callbacks.
            pBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Opens the given path in any installed app that handles PDFs, using an ACTION_VIEW intent. If
     * no such app exists, the ActivityNotFoundException is logged instead of crashing. The
     * LongLogTag suppression is needed because the log tag is longer than the 23 characters lint
     * allows.
     */
    @SuppressLint("LongLogTag")
    private void openFilePDF(String filePath) {

        try {

            Toast.makeText(getBaseContext(), "Opening PDF... ", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(filePath), "application/pdf");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("Viewer not installed on your device.", e.getMessage());
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen and returns to whatever launched it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void itemClick(View v, Integer pos, Object object) {

    }
}
