// Stand-in for the Audience Network SDK's Ad: what a listener is told about (a banner or an
// interstitial).
package com.facebook.ads;

public interface Ad {
}
