/*
 * Shows the privacy policy page in a full-screen WebView with a back button, keeping the screen on
 * while it is open. The page is loaded once in onCreate, after the WebView client is installed.
 */
package com.solvidor.bluecamera.blurcamera;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvidor.bluecamera.R;

public class PrivacyPloicy extends AppCompatActivity {



    WebView webView;
    ImageView back;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_privacy_policy);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
  webView=(WebView)findViewById(R.id.privacywebview);
        webView.getSettings().setJavaScriptEnabled(true);
        back=findViewById(R.id.privacy_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the normal back handling, so the button closes this screen the same
                // way as the system back key.
                onBackPressed();
            }
        });
        TextView privacytext;
        privacytext = (TextView) findViewById(R.id.ddd);
        // The TextView found here gets the shared font from StartActivity; the web content keeps
        // its own styling.
        StartActivity.applyfont(privacytext);
webView.setWebViewClient(new WebViewClient(){
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        int code=error.getErrorCode();
        String msg=error.getDescription().toString();
        String failingUrl=request.getUrl().toString();
        // The request-based overload unpacks the error code, text and failing address and forwards
        // them to the older overload, so both error paths end in one handler.
        onReceivedError(view, code, msg, failingUrl);

    }
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {

    }
});


// Loading after setWebViewClient means errors from this first request reach the client installed
// above.
webView.loadUrl("https://policy.example/privacy-policy");
    }
}
