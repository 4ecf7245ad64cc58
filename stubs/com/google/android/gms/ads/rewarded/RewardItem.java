/*
 * Stand-in for Google Mobile Ads; the ad service is not here. See StandIn for how it answers.
 */
package com.google.android.gms.ads.rewarded;

/**
 * The reward a watched video earns; the project reads nothing from it.
 */
public class RewardItem {
}
