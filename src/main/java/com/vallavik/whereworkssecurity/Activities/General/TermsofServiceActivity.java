/*
 * Shows a web page inside the app under a "Terms of Services" toolbar title, loading the URL held
 * in Constant.Privacy, with a back arrow that acts like the system back button. A non-cancelable
 * progress dialog shows from onCreate and at each page start, and is dismissed when a page
 * finishes, on back press or on destroy.
 */
package com.vallavik.whereworkssecurity.Activities.General;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;

public class TermsofServiceActivity extends AppCompatActivity {
    ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termsof_service);

        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView title = (TextView) findViewById(R.id.toolbarTitle);
        title.setText("Terms of Services");

        //dialog show
        dialog = new ProgressDialog(TermsofServiceActivity.this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        dialog.show();

        WebView webView = findViewById(R.id.webview);
        // With a WebViewClient set, links open inside this WebView, and the client ties the dialog
        // to each page load.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                dialog.show();

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dialog.dismiss();

            }

        });

        String tos = Constant.Privacy;
        webView.loadUrl(tos);

    }

    @Override
    protected void onDestroy() {

        // Dismissed before super.onDestroy so that no dialog stays attached to the closing window
        // if the page is still loading.
        dialog.dismiss();

        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // The dialog may still be showing mid-load, so it is closed before leaving.
        dialog.dismiss();
        super.onBackPressed();
    }
}
