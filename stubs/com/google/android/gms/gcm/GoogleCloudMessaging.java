/*
 * Stand-in for Google Play services' GoogleCloudMessaging, which no registry here serves. It can't
 * reach Google's service: register hands out a new registration id made on the spot.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging();
	}

	public String register(String... senderIds) throws IOException {
		return UUID.randomUUID().toString();
	}
}
