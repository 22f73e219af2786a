/*
 * Passes user registration, purchase status and sale upgrade requests to ProfileWS and returns its
 * results unchanged. Each call rethrows NetworkOnMainThreadException as a new instance, so callers
 * see that exception type, while other runtime exceptions from ProfileWS propagate as they are.
 * getTokenNotification reuses a push token kept in settings under TOKENNOTIFICATION when it was
 * stored for the current app version code, and otherwise asks GoogleCloudMessaging for a new
 * registration.
 */
package com.lanneto.guiadeexames.bo;

import android.content.SharedPreferences;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.lanneto.guiadeexames.ApplicationContextProvider;
import com.lanneto.guiadeexames.dto.UserDTO;
import com.lanneto.guiadeexames.util.AdapterScreen;
import com.lanneto.guiadeexames.ws.ProfileWS;

import java.io.IOException;

public class ProfileBO {

	/**
	 * Created once per ProfileBO and shared by all four request methods.
	 */
	private ProfileWS profile;
	
	public ProfileBO () {
		profile = new ProfileWS();
	}
	
	public UserDTO isPurchased(String uniqueId) {
		try {	 
			return profile.isPurchased(uniqueId);
	    } catch(NetworkOnMainThreadException nex) {
	        throw new NetworkOnMainThreadException();
	    }
	}
	
	public int registerUser(String uniqueId, String tokenNotification, String device) {
		try {	 
			return profile.registerUser(uniqueId, tokenNotification, device);
	    } catch(NetworkOnMainThreadException nex) {
	        throw new NetworkOnMainThreadException();
	    }
	}
	
	public boolean registerPurchased(int idUser, int status, String detail) {
		try {	 
			return profile.registerPurchased(idUser, status, detail);
	    } catch(NetworkOnMainThreadException nex) {
	        throw new NetworkOnMainThreadException();
	    }
	}
	
	public boolean upgradeSale(String mail, String uniqueId, String tokenNotification, String device) {
		try {	 
			return profile.upgradeSale(mail, uniqueId, tokenNotification, device);
	    } catch(NetworkOnMainThreadException nex) {
	        throw new NetworkOnMainThreadException();
	    }
	}
	
	public String getTokenNotification() {
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(ApplicationContextProvider.context);
		String tokenNotification = getRegistrationId();
        try {
            // Empty means no stored token, or a token stored under another version code; only then
            // is GoogleCloudMessaging asked to register.
            if (TextUtils.isEmpty(tokenNotification)) {
            	tokenNotification = gcm.register("YOUR_GCM_SENDER_ID");
            }
        } catch (IOException e) {
        }
        // If register threw IOException the empty string is returned, so callers must handle an
        // empty token.
        return tokenNotification;
	}
	
	private String getRegistrationId() {
	    SharedPreferences prefs = AdapterScreen.getSettings();
	    String tokenNotification = prefs.getString("TOKENNOTIFICATION", "");
	    if (tokenNotification.isEmpty()) {
	        return "";
	    }
	    // Integer.MIN_VALUE as default makes a token saved without a VERSION entry count as stale.
	    int registeredVersion = prefs.getInt("VERSION", Integer.MIN_VALUE);
	    int currentVersion = ApplicationContextProvider.getVersionCode();
	    if (registeredVersion != currentVersion) {
	        return "";
	    }
	    return tokenNotification;
	}
}
