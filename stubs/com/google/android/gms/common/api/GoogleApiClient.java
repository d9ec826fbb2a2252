// Stand-in for Google Play services' GoogleApiClient: the sign-in service can't be had here. It
// connects when the device has a Google account, else it fails as sign-in required, with the
// system's account chooser as resolution.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient
{
	public interface ConnectionCallbacks
	{
		void onConnected(android.os.Bundle connectionHint);
		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener
	{
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder
	{
		private final Context mContext;
		private final ConnectionCallbacks mCallbacks;
		private final OnConnectionFailedListener mFailedListener;

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener)
		{
			mContext = context;
			mCallbacks = callbacks;
			mFailedListener = failedListener;
		}

		public Builder addApi(Object api)
		{
			return this;
		}

		public GoogleApiClient build()
		{
			return new GoogleApiClient(this);
		}
	}

	private static final String ACCOUNT_TYPE = "com.google";

	private final Builder mBuilder;
	private Account mAccount;

	GoogleApiClient(Builder builder)
	{
		mBuilder = builder;
	}

	public void connect()
	{
		Account[] accounts = AccountManager.get(mBuilder.mContext).getAccountsByType(ACCOUNT_TYPE);
		if (accounts.length == 0)
		{
			mBuilder.mFailedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
					AccountManager.newChooseAccountIntent(null, null, new String[] { ACCOUNT_TYPE }, null, null, null, null)));
			return;
		}
		mAccount = accounts[0];
		mBuilder.mCallbacks.onConnected(null);
	}

	public void disconnect()
	{
		mAccount = null;
	}

	public boolean isConnected()
	{
		return mAccount != null;
	}

	/** The signed-in player's account name, or null when not connected. */
	public String getAccountName()
	{
		return mAccount == null ? null : mAccount.name;
	}
}
