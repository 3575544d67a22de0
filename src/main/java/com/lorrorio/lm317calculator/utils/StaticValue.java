/*
 * Shared constants: web addresses, a preference key name, and one mutable static counter starting
 * at zero.
 */
package com.lorrorio.lm317calculator.utils;

public class StaticValue {

    public static final String BASE_URL = "http://www.partsindex.example";
    /**
     * Not final, so any code can change this process-wide value.
     */
    public static int timetoshowdialog = 0;

    public static final String NEW_JLCPCB_AUG22 = "http://m.fabhouse.example/cap";
    /**
     * Query separators here are written as the HTML entity &amp;, unlike the otherwise identical
     * string below.
     */
    public static final String PCBWAY_AD_LINK = "https://ad-tracker.example/ad_event?companyId=boardworks&amp;appId=lm317&amp;adId=boardworks_all_ads&amp;redirectLink=https://www.boardworks.example/?from=YOUR_REFERRAL_ID";

    public static final String CUSTOM_AD_SITE_PCBWAY = "https://ad-tracker.example/ad_event?companyId=boardworks&appId=lm317&adId=boardworks_all_ads&redirectLink=https://www.boardworks.example/?from=YOUR_REFERRAL_ID";
    public static final String CUSTOM_ADD_PREFERENCE_JLCPCB = "jlcpcb_custom_ad_lm317_app";
}
