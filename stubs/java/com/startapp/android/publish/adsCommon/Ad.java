// Stand-in for the StartApp SDK's Ad: what its ad listeners are told about.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
