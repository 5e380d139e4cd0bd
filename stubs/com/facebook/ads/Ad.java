// Stand-in for the ad network's SDK (an ad service, not rebuilt here): an ad as its listener sees it.
package com.facebook.ads;

public interface Ad {
}
