// Stand-in for the Chartboost ad SDK's error type (the ad service is not rebuilt here).
package com.chartboost.sdk.Model;

public final class CBError {
    public enum CBImpressionError {
        INTERNET_UNAVAILABLE
    }
}
