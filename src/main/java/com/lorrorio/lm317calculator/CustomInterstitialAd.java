package com.lorrorio.lm317calculator;

/**
 * Only a field type of Lm317Fragment, which never creates or shows one.
 */
public class CustomInterstitialAd {
}
