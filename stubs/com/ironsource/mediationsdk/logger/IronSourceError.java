// Stand-in for the IronSource ad SDK's error type (the ad service is not rebuilt here).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
