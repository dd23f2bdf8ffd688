package com.nordenor.android.sdk.type;

/**
 * The settings of the exchange that an adapter is built for, handed to AdNetworkAdapter.
 */
public class AdNetworkSettings {
}
