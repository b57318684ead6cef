/*
 * Displays the single message passed in the "msg" extra and wires the copy, WhatsApp and share
 * buttons to listener objects that each receive this activity. View lookups and listener setup sit
 * in one try block, so a failure there is printed and skips the rest of that setup, while the
 * banner ad is still attempted afterwards. Static helpers expose the message view and the banner,
 * and check whether a package is installed.
 */
package com.ellara.newmarathidpstatus.Activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.listeners.MessageAdListener;
import app.listeners.MessageCopyClickListener;
import app.listeners.MessageShareClickListener;
import app.listeners.MessageWhatsAppClickListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import com.padmavati.newmarathidpstatus.R;

public class FullMessageActivity extends AppCompatActivity
{
    public TextView messageTextView;
    public Button copyButton;
    public Button whatsAppButton;
    public Button shareButton;

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_full_message);

        try {
            messageTextView = (TextView) findViewById(R.id.messageTextView);
            copyButton = (Button) findViewById(R.id.msgCopyButton);
            whatsAppButton = (Button) findViewById(R.id.msgWhatsAppButton);
            shareButton = (Button) findViewById(R.id.msgShareButton);

            String message = getIntent().getStringExtra("msg");

            // A missing extra leaves the layout's own text in place.
            if (message != null) {
                messageTextView.setText(message);
            }

            copyButton.setOnClickListener(new MessageCopyClickListener(this));
            whatsAppButton.setOnClickListener(new MessageWhatsAppClickListener(this));
            shareButton.setOnClickListener(new MessageShareClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // adView stays null when offline; onPause and onResume check for that.
        if (ApplicationLoader.isNetworkAvailable()) {
            adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new MessageAdListener(this, adRequest));

        }
    }

    /**
     * Returns true when PackageManager knows packagename and false when getPackageInfo throws
     * NameNotFoundException; GET_ACTIVITIES only widens what is fetched and does not change the
     * answer.
     */
    @SuppressWarnings("SameParameterValue")
    public static boolean isPackageInstalled(FullMessageActivity activity, String packagename)
    {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    public static TextView getMessageTextView(FullMessageActivity activity)
    {
        return activity.messageTextView;
    }

    /**
     * Tries the shared interstitial once per process, then finishes without calling
     * super.onBackPressed.
     */
    @Override
    public void onBackPressed()
    {
        if (!ApplicationLoader.interstitialShown) {
            ApplicationLoader.showInterstitial();
        }
        finish();
    }

    @Override
    public void onPause()
    {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    public static AdView getAdView(FullMessageActivity activity)
    {
        return activity.adView;
    }
}
