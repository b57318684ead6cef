/*
 * Shows a web page in a WebView at an address built from intent extras, and each time a page other
 * than that starting one finishes loading, appends the parse key to the page URL and starts an
 * InstagramLoader whose result comes back through onFileReady. The three floating buttons stay
 * hidden until that callback stores the file and its type; shareToWhatsapp, shareMedia and
 * onSaveClicked then work on the stored file and share one clickCount. A banner ad loads only when
 * the network is available. The interstitial is created and loaded in onCreate and is shown on
 * every second counted action. Back steps through WebView history and closes the activity only at
 * the start.
 */
package com.ellara.newmarathidpstatus.Instagram;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.instagram.BackButtonListener;
import app.instagram.ForwardButtonListener;
import app.instagram.InstagramLoader;
import app.instagram.ProgressChromeClient;
import app.instagram.RefreshButtonListener;
import app.instagram.WebPageAdListener;
import app.instagram.WebPageCallback;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.padmavati.newmarathidpstatus.R;
import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

import java.io.File;

public class WebPageActivity extends AppCompatActivity implements InstagramLoader.OnFileReadyListener{

    public WebView webView;
    public FloatingActionButton whatsappButton;
    public FloatingActionButton shareButton;
    public FloatingActionButton saveButton;
    public TextView loadingText;
    public ProgressBar progressBar;

    /**
     * Starting address; parseMedia compares finished URLs with it so the first page never triggers
     * a download.
     */
    public String pageUrl = "";
    public String title = "Instagram";
    public String parseKey;

    public boolean isVideo;
    /**
     * Null until onFileReady runs; the share and save methods check it before using it.
     */
    public File mediaFile;

    public AdView adView;
    public InterstitialAd interstitial;
    /**
     * Shared by shareToWhatsapp, shareMedia and onSaveClicked; even values trigger an
     * interstitial, and zero at exit triggers the app-wide one.
     */
    public int clickCount = 0;

    /**
     * Returning true after loadUrl keeps every clicked link inside this WebView instead of handing
     * it to another app.
     */
    public class WebPageClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            Log.e("e","Override Loading - "+url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("e","Finish - "+url);
            // Every finished load can start a new loader, including repeat finishes of the same
            // page.
            parseMedia(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

    }

    public final void parseMedia(String url){

        try{
            // The comparison ignores case; for a page that is not the start page, the URL gets
            // parseKey appended, so page X becomes X + parseKey.
            if(! pageUrl.equalsIgnoreCase(url)){
                url += parseKey;
                // Nothing else is called on the loader here; its result arrives only through
                // onFileReady on this activity.
                new InstagramLoader(this, url).listener = this;
                Log.e("M","Media Parser Called");
            }
        }catch (Exception e){
            // Exceptions are printed and swallowed so a failed parse does not stop the WebView.
            e.printStackTrace();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must come before setContentView, which otherwise throws
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.activity_web_page);

        //Floating Button Defining
        saveButton = (FloatingActionButton)findViewById(R.id.floatingsave);
        shareButton = (FloatingActionButton)findViewById(R.id.floatingshare);
        whatsappButton = (FloatingActionButton)findViewById(R.id.folatingwhatsapp);

        progressBar = findViewById(R.id.progressBar);
        loadingText = findViewById(R.id.loadingTextView);


        // Hidden until onFileReady, since the actions need a downloaded file.
        saveButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        whatsappButton.setVisibility(View.GONE);

        title = getIntent().getStringExtra("title");
        parseKey = getIntent().getStringExtra("parse_key");

        // tag_type defaults to 1; 1 builds the address from tag_url, any other value from
        // page_url, e.g. base "u" and page "p" give "u/p/".
        int tagType = getIntent().getIntExtra("tag_type",1);
        String page = getIntent().getStringExtra("page");

        if(tagType == 1){
            pageUrl = getIntent().getStringExtra("tag_url") + "/" + page + "/";
        }else{
            pageUrl = getIntent().getStringExtra("page_url") + "/" + page + "/";
        }

        ImageView backButton = new ImageView(this);

        //Setting Floating Button OnClick and calling methods
        whatsappButton.setOnClickListener(new BackButtonListener(this));
        shareButton.setOnClickListener(new ForwardButtonListener(this));
        saveButton.setOnClickListener(new RefreshButtonListener(this));

        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        webView = (WebView) findViewById(R.id.webview);
        // JavaScript and DOM storage are turned on so pages that rely on scripts and local storage
        // render.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(pageUrl);

        webView.setWebViewClient(new WebPageClient());
        webView.setWebChromeClient(new ProgressChromeClient(this));

        // Without a network, adView stays null, which getAdView then returns.
        if(ApplicationLoader.isNetworkAvailable()){
            //AdView defining and Loading Ad
            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new WebPageAdListener(this,adRequest));}
        else {
            Toast.makeText(WebPageActivity.this, "आपले इंटरनेट  तपासून पहा ", Toast.LENGTH_LONG).show();
        }

        // Created whatever the network state, so the later calls on interstitial always have an
        // object.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.onlineFull));
        interstitial.setAdListener(new WebPageCallback(this));

        //Loading Interstitial
        this.interstitial = interstitial;
        loadInterstitial();
    }

    public final void loadInterstitial(){
        // load only when neither loading nor loaded
        if(! interstitial.isLoading() && ! interstitial.isLoaded()){
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.impl.loadAd(adRequest.impl);
        }
    }

    public void showInterstitial(){
        // When no ad is ready and none is loading, a load starts so a later call can show one.
        if(interstitial != null && interstitial.isLoaded()) {
            interstitial.impl.show();
        }else if(! interstitial.isLoading()){
            loadInterstitial();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onFileReady(File file,boolean isVideo){
        // mediaFile and isVideo are kept until the next callback, even when going back hides the
        // buttons.
        this.mediaFile = file;
        this.isVideo = isVideo;

        //Ready, Show Floating Buttons and set the mediaFile variable
        saveButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        whatsappButton.setVisibility(View.VISIBLE);
    }

    // Share the downloaded media through WhatsApp
    public void shareToWhatsapp(){

        if(mediaFile != null) {

            Intent share = new Intent(Intent.ACTION_SEND);
            // The MIME type follows isVideo, so the receiving app is told the general kind of the
            // file.
            share.setType(isVideo ? "video/*" : "image/*");

            share.putExtra(
                    Intent.EXTRA_STREAM,
                    Uri.parse(this.mediaFile.getPath())
            );

            share.putExtra(
                    Intent.EXTRA_TEXT,
                    title + " - https://link.example/share"
            );

            boolean isAppInstalled = false;
            PackageManager packageManager = getPackageManager();

            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, which is
                // what decides isAppInstalled.
                packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                isAppInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                isAppInstalled = false;
            }

            if (isAppInstalled) {
                // setPackage limits the chooser to the WhatsApp package only.
                share.setPackage("com.whatsapp");
                startActivity(Intent.createChooser(share, "Share Image"));

                // Counted only when a share was launched; clickCount 1 shows nothing, 2 calls
                // showInterstitial, 3 nothing, 4 again.
                clickCount++;
                if(clickCount % 2 == 0) {
                    showInterstitial();
                }

            } else {
                Toast.makeText(getApplicationContext(), "Please Install Whatsapp", Toast.LENGTH_LONG).show();
            }


        }else{
            Toast.makeText(this,"Content is downloading please wait",Toast.LENGTH_LONG).show();
        }

    }

    public void onSaveClicked(){
        if(mediaFile != null) {

            String message;

            // The video branch only sets the message.
            if(isVideo) message = "Video saved";
            else{
                String path=mediaFile.getPath();

                // The media store refuses a "_data" path on a new row, so the picture is copied in.
                MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeFile(path), mediaFile.getName(), null);

                message = "Photo saved";
            }

            Toast.makeText(this, message, Toast.LENGTH_LONG).show();

        }else{
            Toast.makeText(this, "Content is downloading please wait", Toast.LENGTH_LONG).show();
        }


        // Unlike the share methods, this counts the tap even when no file is ready yet.
        clickCount++;

        if(clickCount % 2 == 0) {
            showInterstitial();
        }


    }

    // Share the downloaded media through any app
    public void shareMedia(){

        if(this.mediaFile != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType(isVideo ? "video/*" : "image/*");
            share.putExtra(
                    Intent.EXTRA_STREAM,
                    Uri.parse(this.mediaFile.getPath())
            );
            share.putExtra(
                    Intent.EXTRA_TEXT,
                    title + " - https://link.example/share"
            );

            startActivity(Intent.createChooser(share, "Share Image"));

            clickCount++;

            if(clickCount % 2 == 0) {
                showInterstitial();
            }

        }else{
            Toast.makeText(this, "Content is downloading please wait", Toast.LENGTH_LONG).show();
        }
    }



    // Back key goes back in the WebView history, else closes the page
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key's down event is handled and consumed; every other key goes to the
        // default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK))
        {
            if (webView.canGoBack()) {
                webView.goBack();

                // Buttons hide after going back and reappear on the next onFileReady.
                saveButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                whatsappButton.setVisibility(View.GONE);

            } else {

                // When no share or save was counted on this page, the app-wide interstitial from
                // ApplicationLoader is shown before closing.
                if(clickCount == 0){
                    ApplicationLoader.showInterstitial();
                }

                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Static helper that returns the banner view of the given activity, which is null if the
     * network was down in onCreate.
     */
    public static AdView getAdView(WebPageActivity activity) {
        return activity.adView;
    }

    /**
     * Static helper that runs loadInterstitial on the given activity, so its guard against
     * duplicate requests still applies.
     */
    public static void requestInterstitial(WebPageActivity activity) {
        activity.loadInterstitial();
    }
}
