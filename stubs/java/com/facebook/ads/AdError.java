// Stand-in for the Audience Network SDK's AdError: the error an ad's listener gets on failure.
// The stand-in ads never fail by themselves; tests pass one to the app's listeners.
package com.facebook.ads;

public class AdError {
}
