// Stand-in for the ad SDK (com.google.ads), which cannot be had: the one banner size the screens use.
package com.google.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
