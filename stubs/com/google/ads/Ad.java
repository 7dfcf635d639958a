// Stand-in for the ad SDK (com.google.ads), which cannot be had: it serves no ad.
package com.google.ads;

public interface Ad {
}
