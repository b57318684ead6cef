package app.listeners;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

/**
 * Starts the next interstitial load each time a() is called; d() and a(int) do nothing.
 */
public class AppLoaderAdListener extends c.c.b.b.a.a_2 {
    public AppLoaderAdListener(ApplicationLoader applicationLoader) {
    }

    @Override
    public void d() {
    }

    @Override
    public void a() {
        ApplicationLoader.loadInterstitial();
    }

    @Override
    public void a(int i) {
    }
}
