// Stand-in for the Google Mobile Ads SDK's mediation request (see AdError); only its type is used
// here.
package com.google.android.gms.ads.mediation;

public interface NativeMediationAdRequest {
}
