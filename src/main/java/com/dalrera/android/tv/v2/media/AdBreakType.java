/*
 * Five ad break kinds: break start, and provider or distributor advertisement or
 * placement-opportunity starts.
 */
package com.dalrera.android.tv.v2.media;

/**
 * Type of ad break.
 */
public enum AdBreakType {
    BREAK_START,
    PROVIDER_ADVERTISEMENT_START,
    DISTRIBUTOR_ADVERTISEMENT_START,
    PROVIDER_PLACEMENT_OPPORTUNITY_START,
    DISTRIBUTOR_PLACEMENT_OPPORTUNITY_START
}
