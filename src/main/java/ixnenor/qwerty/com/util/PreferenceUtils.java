/*
 * Reads and writes app flags and ad settings in the default SharedPreferences. Each setter writes
 * one key with apply(), so the in-memory value changes at once and the disk write happens in the
 * background. Each getter supplies its own default for a key that has never been written. The
 * nested MyAd group stores the text, link and two image references of a custom ad, all as nullable
 * strings.
 */
package ixnenor.qwerty.com.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ixnenor.qwerty.com.R;

public class PreferenceUtils {
    private static final String IS_FIRST = "isFirst";
    private static final boolean DEFAULT_FIRST_TIME = true;


    public static void setFirstScan(Context context, boolean firstScan) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Writes to the literal key "first_scan_true", not to the IS_FIRST constant.
        preferences.edit().putBoolean("first_scan_true", firstScan).apply();
    }

    public static boolean getFirstScan(Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns false until setFirstScan has stored a value.
        return preferences.getBoolean("first_scan_true", false);
    }

    public static void setFbSlot(Context context, String slot) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString("fb_slot", slot).apply();
    }

    public static String getFbSlot(Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to the fb_native string resource when no slot has been saved, so the result
        // is never null unless null was stored.
        return preferences.getString("fb_slot", context.getString(R.string.fb_native));
    }

    public static void setTypeAd(Context context, int type) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putInt("type_ad", type).apply();
    }

    public static int getTypeAd(Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 1 when no ad type has been saved.
        return preferences.getInt("type_ad", 1);
    }

    /**
     * Every getter here returns null until its setter has run, so callers must check each field
     * before showing the ad. The five values are written independently, so a partly filled ad is
     * possible.
     */
    public static class MyAd {
        public static void setMyAdTitle(Context context, String title) {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Stored under a key prefixed "adapt_ad_", shared by all five fields of this group.
            preferences.edit().putString("adapt_ad_title", title).apply();
        }

        public static String getMyAdTitle(Context context) {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            return preferences.getString("adapt_ad_title", null);
        }

        public static void setMyAdDesc(Context context, String desc) {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferences.edit().putString("adapt_ad_desc", desc).apply();
        }

        public static String getMyAdDesc(Context context) {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            return preferences.getString("adapt_ad_desc", null);
        }

        public static void setMyAdLink(Context context, String link) {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferences.edit().putString("adapt_ad_link", link).apply();
        }

        public static String getMyAdLink(Context context) {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            return preferences.getString("adapt_ad_link", null);
        }

        public static void setMyAdPicBig(Context context, String picBig) {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The big and small pictures use the separate keys "adapt_ad_big" and
            // "adapt_ad_small", so each can be set or missing on its own.
            preferences.edit().putString("adapt_ad_big", picBig).apply();
        }

        public static String getMyAdPicBig(Context context) {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            return preferences.getString("adapt_ad_big", null);
        }

        public static void setMyAdPicSmall(Context context, String picSmall) {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferences.edit().putString("adapt_ad_small", picSmall).apply();
        }

        public static String getMyAdPicSmall(Context context) {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            return preferences.getString("adapt_ad_small", null);
        }
    }
}
