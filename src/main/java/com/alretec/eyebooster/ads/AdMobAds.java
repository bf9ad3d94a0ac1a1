/*
 * Keeps one AdMob interstitial, replaced by a new object on each load, and builds banners into a
 * given container. interstitialLoading is set when a load starts and is cleared only when a load
 * fails; AdConfig reads it to decide whether to retry.
 */
package com.alretec.eyebooster.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alretec.eyebooster.utils.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.simmustudio.astigmatism.test.R;

public class AdMobAds {

    static volatile boolean adEnabled = true;

    public static boolean interstitialLoading;

    /**
     * These ids are copied from AdConfig once, when this class is first used, so
     * AdConfig.loadAdIds must have run by then or they stay empty.
     */
    public static final String admobAppId = AdConfig.admobAppId;
    private static final String bannerAdId = AdConfig.nativeSmallId;
    private static final String bannerAdIdAlt = AdConfig.nativeSmallId;
    private static final String nativeLargeId = AdConfig.nativeLargeId;
    private static final String interstitialGameId = AdConfig.interstitialGameId;
    private static final String interstitialExitId = AdConfig.interstitialExitId;


    private static InterstitialAd interstitialAd;
    public static void loadInterstitial() {
        try {
            interstitialLoading = true;
            // Each call discards the previous ad object, loaded or not, and builds a new one with
            // the game interstitial id.
            interstitialAd = new InterstitialAd(AppUtils.getAppContext());
            interstitialAd.setAdUnitId(interstitialGameId);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void a() {
                    super.a();
                    loadInterstitial();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    interstitialLoading = false;
                }

                @Override
                public void b() {
                    super.b();
                }

                @Override
                public void c() {
                    super.c();
                }

                @Override
                public void d() {
                    super.d();
                }
            });

            AdRequest.Builder builder = new AdRequest.Builder();
            interstitialAd.loadAd(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean showInterstitial() {
        boolean showedAd = false;
        // Shows only when an ad object exists and its a() check passes; otherwise returns false
        // without starting a load.
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.show();
            showedAd = true;
        }
        return showedAd;
    }

    public static void showBannerAd(final ViewGroup container) {

        // The banner layout is inflated with no parent and kept off screen; it replaces the
        // container's children only once the d() callback below runs.
        final ViewGroup adWrapper = (ViewGroup) ((LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.banner_ad_view, null);

        final AdView view = (AdView) adWrapper.findViewById(R.id.adView);

        if(view.getAdSize() == null){
            // A size set in the layout is kept; AdSize.a is set only when none was given.
            view.setAdSize(AdSize.a);
        }

        view.setAdListener(new AdListener(){

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // On failure the container shrinks to 1 pixel tall; a banner that loads later
                // restores its height.
                container.getLayoutParams().height = 1;
            }

            @Override
            public void d() {
                super.d();
                // The height returns to wrap content, undoing the 1-pixel height that a failed
                // load may have set.
                container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                container.removeAllViews();
                container.addView(adWrapper);
            }
        });

        view.loadAd(new AdRequest.Builder().build());
    }

}
