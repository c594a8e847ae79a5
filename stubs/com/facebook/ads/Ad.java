/* Stand-in for the Facebook Audience Network SDK (an ad service is not rebuilt): makes no network call. */
package com.facebook.ads;

public interface Ad {
}
