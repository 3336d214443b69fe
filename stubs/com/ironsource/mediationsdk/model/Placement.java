// Stand-in for the IronSource ad SDK's reward placement (the ad service is not rebuilt here).
package com.ironsource.mediationsdk.model;

public class Placement {
}
