/*
 * Holds ad unit ids as static strings, filled from string resources by loadAdIds, and decides
 * which interstitial to show, trying AdMob first and Facebook as the fallback. The time of the
 * last shown ad is kept in the "ggp" preference "dnd", and maybeShowAd requires a 30 s gap from
 * it. Every method reads AppUtils.getAppContext(), so the app context must be set first.
 */
package com.alretec.eyebooster.ads;

import android.view.ViewGroup;
import android.widget.Toast;

import com.alretec.eyebooster.utils.AppUtils;
import com.alretec.eyebooster.utils.PreferenceHelper;
import com.simmustudio.astigmatism.test.R;

public class AdConfig {

    public static String
            admobAppId = "", interstitialGameId = "", interstitialExitId = "",
            nativeSmallId = "", nativeLargeId = "", fbNativeId = "", fbNativeMidId = "", fbNativeEndId = "",
            fbInterstitialId = "", fbBannerId = "";

    public static String fbInterstitialAltId = "";
    public static String fbBannerAltId = "";
    public static String fbInterstitialAltId2 = "";
    public static String fbBannerAltId2 = "";


    /**
     * loadAdIds replaces this with a one-element array; FacebookAds.loadBannerAd picks a random
     * index by its length.
     */
    public static String[] fbBannerIds = new String[3];

    public static int bannerCounter = 0;

    public static void maybeShowAd(){
        long lastAd = PreferenceHelper.getPreferenceLong(AppUtils.getAppContext(), "ggp", "dnd");
        // Example: a last ad at 10,000 ms and a current time of 35,000 give a gap of 25,000, so
        // nothing shows; at 40,000 the gap is exactly 30,000 and showAd runs.
        if(System.currentTimeMillis()-lastAd >=30000){ //30 secs
            showAd();
        }
    }


    public static boolean showAd(){

        try {

            // On success the time is saved and that network starts a new load, so a fresh ad is
            // ready for the next call; only the AdMob path shows a toast.
            boolean showedAd = AdMobAds.showInterstitial();
            if (showedAd) {
                Toast.makeText(AppUtils.getAppContext(), "Advertisement", Toast.LENGTH_SHORT).show();
                long currentTime = System.currentTimeMillis();
                PreferenceHelper.setPreferenceLong(AppUtils.getAppContext(), "ggp", "dnd", currentTime);
                AdMobAds.loadInterstitial();
                return true;
            } else {
                showedAd = FacebookAds.showInterstitial();
                if (showedAd) {
                    long currentTime = System.currentTimeMillis();
                    PreferenceHelper.setPreferenceLong(AppUtils.getAppContext(), "ggp", "dnd", currentTime);
                    FacebookAds.loadInterstitial();
                    return true;
                } else {
                    // The AdMob flag is set when a load starts and is cleared only by a failed
                    // load, so this retry runs only after the last AdMob load failed.
                    if (!AdMobAds.interstitialLoading)
                        AdMobAds.loadInterstitial();
                }
                return false;
            }

        } catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    public static void loadAdIds() {

            admobAppId = AppUtils.getAppContext().getResources().getString(R.string.admob_app_id);

            interstitialGameId = AppUtils.getAppContext().getResources().getString(R.string.interstitial_game);

            interstitialExitId = AppUtils.getAppContext().getResources().getString(R.string.interstitial_exit);

            nativeSmallId = AppUtils.getAppContext().getResources().getString(R.string.native_small);

            nativeLargeId = AppUtils.getAppContext().getResources().getString(R.string.native_large);

            fbNativeId = AppUtils.getAppContext().getResources().getString(R.string.fb_native);
            fbNativeMidId = AppUtils.getAppContext().getResources().getString(R.string.fb_native_mid);
            fbNativeEndId = AppUtils.getAppContext().getResources().getString(R.string.fb_native_end);

            fbInterstitialId = AppUtils.getAppContext().getResources().getString(R.string.fb_interstitial);
            fbBannerId = AppUtils.getAppContext().getResources().getString(R.string.fb_banner);

            fbBannerIds = new String[]{fbBannerId};

            // Both loads start only after the ids are read, so the ad objects use the ids just
            // set.
            AdMobAds.loadInterstitial();
            FacebookAds.loadInterstitial();

    }

    public static void showBannerAd(ViewGroup container){
        if(container!=null) {
            AdMobAds.showBannerAd(container);
        }
    }

    // Loads a banner only on every 15th call
    public static void showNativeAd(ViewGroup container){
        if(container!=null) {
            // Calls 1, 16 and 31 load a banner, because the counter starts at 0 and advances only
            // for a non-null container.
            if(bannerCounter%15==0)
                FacebookAds.loadBannerAd(container);
            bannerCounter++;
        }
    }

}
