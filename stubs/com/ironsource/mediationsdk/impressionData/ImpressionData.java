/* Stand-in for the ad SDK's impression data, which is not served: the library only passes it on. */
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
}
