/*
 * About screen. It sets the name from the app_name string and the version line from this package's
 * versionName in the package manager, using "1.0" when no version is found.
 */
package app.listeners;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.padmavati.newmarathidpstatus.R;

/**
 * The menu's About screen: the app's name, its version and a line about it (from the layout).
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.aboutNameText)).setText(R.string.app_name);
        String version = null;
        try {
            // This looks up the app's own package. If the lookup throws, version stays null and
            // the fallback below applies.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The manifest may name no version.
        if (version == null) {
            version = "1.0";
        }
        ((TextView) findViewById(R.id.aboutVersionText)).setText("Version " + version);
    }
}
