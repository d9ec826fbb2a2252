/*
 * Connects a game Activity to Google Play Games sign-in, Google Analytics, Flurry, PlayHaven ads
 * and a buttons manager. The object passed to the constructor must be both a
 * GarbevelActivityInterface and an Activity, because mContext is cast to each. GameHelper sign-in
 * results come back here and are passed on to that activity. The activity's onStart, onStop and
 * onActivityResult must be forwarded so that GameHelper and EasyTracker follow its lifecycle.
 * Unlocked achievements are saved to SharedPreferences first, so resendAchievements can submit
 * them again after a later connection.
 */
package com.garbevel.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.Transaction;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.garbevel.google.games.GameHelper;
import com.garbevel.util.buttons.AndroidButtonsManager;
import com.playhaven.android.Placement;
import com.playhaven.android.PlacementListener;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.PlayHavenException;
import com.playhaven.android.req.OpenRequest;
import com.playhaven.android.view.FullScreen;
import com.playhaven.android.view.PlayHavenView;

public class GarbevelHelper implements GameHelper.GameHelperListener
	, PlacementListener{

	static final int RC_REQUEST = 10001;
	/**
	 * Request code for every FullScreen placement launch, so the activity's onActivityResult can
	 * tell PlayHaven results apart from other results.
	 */
	public static final int NS_PLAYHAVEN_RESULT = 2102;
	private Context mContext = null;
	private GameHelper mGameHelper;
	/**
	 * Joined with the resolved "app_id" string to name the preferences file, giving each app id
	 * its own achievement store.
	 */
	private static final String PREFERENCES_ACHIVEMENT_PREFIX = "NEVOPREF_";
    private boolean mDebugLog = false;
    /**
     * Read only when getGameHelper creates the GameHelper. The constructor already does that, so a
     * later setRequestedClients call does not change the existing helper.
     */
    private int mRequestedClients = GameHelper.CLIENT_GAMES;
    
    private AndroidButtonsManager mButtonsManager = null;
    
    public GarbevelHelper(GarbevelActivityInterface context)
	{
		mContext = (Context) context;
		// mGameHelper is always null here, so the helper is built with the default games client
		// and debug logging off.
		if (mGameHelper == null) {
            getGameHelper();
        }
        // Registers this object as the listener, so sign-in results reach onSignInFailed and
        // onSignInSucceeded below, which relay them to the activity.
        mGameHelper.setup(this);
		
        mButtonsManager = new AndroidButtonsManager((Activity)mContext);
	}

	 protected void alert(String message) {
	        AlertDialog.Builder bld = new AlertDialog.Builder((Activity)mContext);
	        bld.setMessage(message);
	        bld.setNeutralButton("OK", null);
	        Log.d("GarbevelActivity", "Showing alert dialog: " + message);
	        bld.create().show();
	    }
	 protected void complain(String message) {
	        Log.e("GarbevelActivity", "Error: " + message);
	  }

	public GoogleApiClient getApiClient()
	{
		return mGameHelper.getApiClient();
	}
	
	public GameHelper getGameHelper() {
        if (mGameHelper == null) {
            mGameHelper = new GameHelper((Activity)mContext, mRequestedClients);
            mGameHelper.enableDebugLog(mDebugLog);
        }
        return mGameHelper;
    }
	
	/**
	 * The flag is kept for a GameHelper created later and is also applied to the current one.
	 */
	public void enableDebugLog(boolean enabled) {
        mDebugLog = enabled;
        if (mGameHelper != null) {
            mGameHelper.enableDebugLog(enabled);
        }
    }


	public void setRequestedClients(int requestedClients) {
		mRequestedClients = requestedClients;
	}
	
	
	// from activity events (onStart)
	public void onStart()
	{
		// Analytics records the activity start before GameHelper's onStart runs with the same
		// activity.
		EasyTracker.getInstance().activityStart((Activity) mContext);
		mGameHelper.onStart((Activity) mContext);
	}
	
	// activity on events (onStop)
	public void onStop()
	{
		EasyTracker.getInstance().activityStop((Activity) mContext);
		mGameHelper.onStop();
	}
	
	// activity on events (onActivityResult)
	public void onActivityResult(int request, int response, Intent data)
	{
		// Every result is passed on, including those with NS_PLAYHAVEN_RESULT, so GameHelper can
		// handle results from its sign-in flow.
		mGameHelper.onActivityResult(request, response, data);
	}
	
	public void signOut() // logout
	{
		mGameHelper.signOut();
	}
	
	public boolean isSignedIn()
	{
		return mGameHelper.isSignedIn();
	}
	
	public void beginUserInitiatedSignIn() // login
	{
		mGameHelper.beginUserInitiatedSignIn();
	}
	
	// from google helper callbacks to activity calbacks
	@Override
	public void onSignInFailed() {
		((GarbevelActivityInterface) mContext).onSignInFailed();
	    
	}
	@Override
	public void onSignInSucceeded() {

		((GarbevelActivityInterface) mContext).onSignInSucceeded();
	}
	
	
	
	
	public void logGAView(String screenName) {
		EasyTracker.getTracker().trackView(screenName);
	}

	public void logGAEvent(String category, String event, String label) {
		EasyTracker.getTracker().trackEvent(category, event, label, null);
	}
	

	/**
	 * Builds a transaction whose id is productId and whose total is price. It holds one item using
	 * productId as both SKU and name, with quantity 1. A view named after the product is also
	 * logged.
	 */
	public void logGAItemPurchased(String productId, int price) 
	{
		Tracker tracker = EasyTracker.getTracker();
		Transaction t = new Transaction.Builder(productId, price).build();
		t.addItem((new Transaction.Item.Builder(productId, productId, price, 1l).build()));
		
		tracker.trackTransaction(t);
		tracker.trackView(productId);
	}
	
	public void onDestroy() 
	{
		Log.d("GarbevelHelper", "onDestroy");
	}
	
	// playhaven
	public void initializePlayHaven(Context context, String uid, String secret)
	{
		// Configures PlayHaven, then sends an open request. A PlayHavenException is only printed,
		// so the caller is not told that setup failed.
		try {
			PlayHaven.configure(context, uid, secret);
			new OpenRequest().send(context);
		} catch (PlayHavenException e) {
			e.printStackTrace();
		}
	}
	
	public void preloadPlayHavenPlacement(Context context, String placementId)
	{
		Log.d("GarbevelHelper", "preloadPlayHavenPlacement");
		
		Placement placement = new Placement(placementId);
		// The listener is the given context, not this helper, so that context must implement
		// PlacementListener or the cast throws ClassCastException.
		placement.setListener((PlacementListener) context);
		placement.preload(context);
	}
	
	public void preloadPlayHavenPlacement(String placementId)
	{
		Log.d("GarbevelHelper", "preloadPlayHavenPlacement");
		
		Placement placement = new Placement(placementId);
		// Same as the overload above, but uses the helper's own activity as both listener and
		// context.
		placement.setListener((PlacementListener) mContext);
		placement.preload(mContext);
	}
	
	// playhaven callbacks
	@Override
	public void contentLoaded(Placement placement) {
		Log.d("GarbevelHelper", "contentLoaded");
	    // When this helper is a placement's listener, loaded content is shown at once through the
	    // Placement overload.
	    showPlayHavenPlacement(placement);
	}

	@Override
	public void contentFailed(Placement placement, PlayHavenException e) {
		Log.d("GarbevelHelper", "contentFailed");
	}

	@Override
	public void contentDismissed(Placement plc,
			PlayHavenView.DismissType dismissType, Bundle extt) {
		Log.d("GarbevelHelper", "contentDismissed");
		
	}
	
	public void showPlayHavenPlacement(String placementId)
	{
		Activity activity = (Activity) mContext;
		Intent intent = FullScreen.createIntent(activity, placementId);
		activity.startActivityForResult(intent, NS_PLAYHAVEN_RESULT);
	}
	
	public void showPlayHavenPlacement(Context context, String placementId)
	{
		// The given context only builds the intent. The launch and its result always go through
		// the helper's own activity.
		Activity activity = (Activity) mContext;
		Intent intent = FullScreen.createIntent(context, placementId);
		activity.startActivityForResult(intent, NS_PLAYHAVEN_RESULT);
	}
	
	public void showPlayHavenPlacement(Context context, Placement p)
	{
		Activity activity = (Activity) mContext;
		Intent intent = FullScreen.createIntent(context, p);
		activity.startActivityForResult(intent, NS_PLAYHAVEN_RESULT);
	}
	
	public void showPlayHavenPlacement(Placement p)
	{
		Activity activity = (Activity) mContext;
		Intent intent = FullScreen.createIntent(mContext, p);
		activity.startActivityForResult(intent, NS_PLAYHAVEN_RESULT);
	}
	
	public void unlockAchievement(String achId)
	{
		// The flag is keyed by the resolved achievement string and stored before any network call,
		// so an unlock made while disconnected is kept for resendAchievements.
		SharedPreferences preferences = mContext.getApplicationContext().getSharedPreferences(PREFERENCES_ACHIVEMENT_PREFIX+getStringFromResources("app_id"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(getStringFromResources(achId), true);
		editor.commit();
		if (getApiClient().isConnected())
		{
			// Submitted only while connected; otherwise the stored flag is the only record.
			Games.Achievements.unlock(getApiClient(), getStringFromResources(achId));
		}
	}
	
	public void resendAchievements(String[] achevements)
	{
		if (getApiClient().isConnected())
		{
			SharedPreferences preferences = mContext.getApplicationContext().getSharedPreferences(PREFERENCES_ACHIVEMENT_PREFIX+getStringFromResources("app_id"), Context.MODE_PRIVATE);
			for(String a : achevements) {
				// Achievements with no stored flag default to false and are skipped. Nothing is
				// resent unless the client is connected.
				if (preferences.getBoolean(getStringFromResources(a), false))
					Games.Achievements.unlock(getApiClient(), getStringFromResources(a));
			}
		}
	}
	
	
	
	// flurry
	public void initializeFlurry(String key){
		FlurryAgent.onStartSession(mContext, key);
	}
	
	public void logFlurry(String name){
		FlurryAgent.logEvent( name );
	}
	
	
	
	// buttons
	public void hideButtons() { mButtonsManager.hideButtonsLayout(); }
	public void showButtons() { mButtonsManager.showButtonsLayout(); }
	
	public AndroidButtonsManager getButtonMahager() {return mButtonsManager;}
	
	/**
	 * Looks up a string resource by name in this package. A missing name gives identifier 0, and
	 * getString then throws. The exception is caught, and the method returns "E: " plus its
	 * message, which callers then use as a key or id.
	 */
	public final String getStringFromResources(String id)
	{
		String str = "";
		try
		{
			Log.d("GarbevelActivity", "Getting string " + id + " from resources");
			
			int resId = mContext.getResources().getIdentifier(id,"string",mContext.getPackageName());
			str = mContext.getResources().getString(resId);
		}
		catch (Exception e)
		{
			str = "E: " + e.getMessage();
		}
		return str;
	}
	
	
	
	
}
