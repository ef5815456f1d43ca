package com.quabetra.webpresenter.config;

/**
 * Dates and periods read by the ad trial (CommonUtils.isTrialValid) and the splash's version check.
 */
public class AdConfig {
    // Month (zero-based, as in Calendar) from which the ad trial check applies
    public static int TRIAL_START = 0;
    // Year from which the ad trial check applies (passed to isTrialValid as its year)
    public static int TRIAL_DAYS = 2015;
    // Seconds after the stored time during which no banner is shown (7 days)
    public static long TRIAL_EXPIRY = 7 * 24 * 60 * 60;
    // Month (zero-based) from which this version is no longer supported
    public static int expiryMonth = 5;
    // Year from which this version is no longer supported
    public static int expiryYear = 2016;
}
