// Stand-in for the ad SDK (com.google.ads), which cannot be had: a request that asks for nothing.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
	}
}
