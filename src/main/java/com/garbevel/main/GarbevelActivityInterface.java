package com.garbevel.main;

/**
 * Implement on an Activity; GarbevelHelper casts its implementor to Activity and Context.
 */
public interface GarbevelActivityInterface {
	void onSignInFailed();
	void onSignInSucceeded();
	
	void setupButtons();
}
