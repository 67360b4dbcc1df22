/*
 * Stand-in for the IronSource ad SDK's description of a served ad. The stand-in serves none.
 */
package com.ironsource.mediationsdk.adunit.adapter.utility;

/**
 * Empty here, while the SDK's AdInfo carries ad network and revenue details.
 */
public class AdInfo {
}
