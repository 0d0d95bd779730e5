/*
 * Hosts one WebView that shows a bundled welcome page from the app's assets, then loads a remote
 * site over HTTPS three seconds after creation. A WebViewClient keeps followed links inside this
 * view, and a WebChromeClient turns JavaScript alerts into toasts and drives the title and
 * progress bar during loads. The bar is shared state: onCreate sets its range, and the progress
 * callback shows it and hides it again at 100.
 */
package com.ralnoza.ralnoza;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {

    WebView myWeb;
    ProgressBar pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        pd = findViewById(R.id.progressBar1);
        pd.setProgress(0);
        // WebView reports load progress as 0 to 100, so this maximum lets the value be passed
        // straight through.
        pd.setMax(100);

        myWeb = findViewById(R.id.myWebView);
        myWeb.setWebViewClient(new myBrowser());
        myWeb.setWebChromeClient(new chromeBrowserSetting());
        myWeb.getSettings().setLoadsImagesAutomatically(true);
        myWeb.getSettings().setJavaScriptEnabled(true);
        myWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        myWeb.getSettings().setSupportZoom(true);
        myWeb.getSettings().setSupportMultipleWindows(false);

        myWeb.loadUrl("file:///android_asset/androidWelcomePage.html");

        // show the bundled welcome page first, then switch to the site
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Log.i("tag", "it will run after 3 secs");
                myWeb.loadUrl("https://webapp.example");
            }
        }, 3000);
    }


    private class myBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this WebView.
            view.loadUrl(url);
            return true;
        }
    }

    private class chromeBrowserSetting extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.d("alert", message);
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            // Confirming lets the page's script continue, and returning true suppresses the
            // default alert dialog.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            setTitle("Loading ... -: " + progress + " %");
            pd.setVisibility(View.VISIBLE);

            pd.setProgress(progress);
            MainActivity.this.setProgress(progress);

            // The bar is made visible again on the next progress callback, so each new load shows
            // it.
            if (progress == 100) {
                setTitle(R.string.app_name);
                pd.setVisibility(View.GONE);
            }
        }
    }

}
