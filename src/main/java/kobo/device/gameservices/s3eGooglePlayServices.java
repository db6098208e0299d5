/*
 * Routes the extension's game-service calls (sign-in, leaderboards, achievements, video capture)
 * to one s3eGooglePlayServicesActivity instance that is created on first use and reused
 * afterwards. Every call goes through getActivity, which builds that instance on the UI thread and
 * blocks the caller until its onCreate and onStart have run. Apart from sign-in and sign-out, each
 * method first checks isSignedIn. When not signed in it logs a warning and returns false;
 * otherwise it returns whatever the matching activity method returns.
 */
package kobo.device.gameservices;

import android.util.Log;

import kobo.device.AppBaseActivity;

class s3eGooglePlayServices
{
    private static final String TAG = "s3eGooglePlayServices";
    
	/**
	 * Null until the first getActivity call, then reused for every later call. It is written on
	 * the UI thread inside the runnable and read by the calling thread after the wait returns.
	 */
	s3eGooglePlayServicesActivity m_PretendActivity;

	// Lazily creates the helper activity on the UI thread and blocks until it is started.
	private s3eGooglePlayServicesActivity getActivity()
	{
		if (null == m_PretendActivity)
		{
			// The runnable's synchronized(this) locks the runnable object itself, so its notify
			// wakes the caller that is waiting on that same object below.
			Runnable createActivityRunnable = new Runnable() {
				public void run() {
					m_PretendActivity = new s3eGooglePlayServicesActivity();
					// The lifecycle is driven by hand, with no saved state, rather than through a
					// platform launch. Both onCreate and onStart finish before the caller is
					// released.
					m_PretendActivity.onCreate(null);
					m_PretendActivity.onStart();
					synchronized (this) {
						notify();
					}
				}
			};

			// The caller holds the runnable's monitor while posting it, and wait releases that
			// monitor. The UI thread's synchronized block can therefore only enter and notify once
			// the caller is already waiting, so the notify cannot be lost.
			synchronized (createActivityRunnable)
			{
				AppBaseActivity.getMainActivity().runOnUiThread(createActivityRunnable);
				try {
					createActivityRunnable.wait();
				} catch (InterruptedException e) {
					// On interruption the trace is printed and execution falls through to the
					// return, where the field may still be null.
					e.printStackTrace();
				}
			}

		}

		return m_PretendActivity;
	}

	public void s3eGooglePlayServicesSignIn()
	{
        Log.v(TAG, "signIn");
		// Sign-in and sign-out call the activity without the isSignedIn check that every other
		// method makes, and they report no result.
		getActivity().beginUserInitiatedSignIn();
	}

	public void s3eGooglePlayServicesSignOut()
	{
        Log.v(TAG, "signOut");
		getActivity().signOut();
	}

	public boolean s3eGooglePlayServicesLoadCurrentPlayerLeaderboardScore(String a_Id, int a_LeaderboardSpan, int a_LeaderboardCollection)
	{
		boolean RetVal = false;
		// getActivity is called again in the else branch. By then the instance exists, so that
		// second call returns the same object without posting or blocking.
		if (!getActivity().isSignedIn())
		{
			Log.w(TAG, "s3eGooglePlayServicesLoadCurrentPlayerLeaderboardScore called when not signed in");
		}
		else
			RetVal = getActivity().loadCurrentPlayerLeaderboardScore(a_Id, a_LeaderboardSpan, a_LeaderboardCollection);

		return RetVal;
	}

	public boolean s3eGooglePlayServicesLoadPlayerCenteredScores(String a_Id, int a_LeaderboardSpan, int a_LeaderboardCollection, int a_PageSize, boolean a_ForceReload)
	{
		boolean RetVal = false;
		if (!getActivity().isSignedIn())
		{
			Log.w(TAG, "s3eGooglePlayServicesLoadPlayerCenteredScores called when not signed in");
		}
		else
			RetVal = getActivity().loadPlayerCenteredScores(a_Id, a_LeaderboardSpan, a_LeaderboardCollection, a_PageSize, a_ForceReload);

		return RetVal;
	}

	public boolean s3eGooglePlayServicesLoadTopScores(String a_Id, int a_LeaderboardSpan, int a_LeaderboardCollection, int a_PageSize, boolean a_ForceReload)
	{
		boolean RetVal = false;
		if (!getActivity().isSignedIn())
		{
			Log.w(TAG, "s3eGooglePlayServicesLoadTopScores called when not signed in");
		}
		else
			RetVal = getActivity().loadTopScores(a_Id, a_LeaderboardSpan, a_LeaderboardCollection, a_PageSize, a_ForceReload);

		return RetVal;
	}

	public boolean s3eGooglePlayServicesSubmitScore(String a_Id, int a_Score, boolean a_Poll)
	{
		boolean RetVal = false;
		if (!getActivity().isSignedIn())
		{
			Log.w(TAG, "s3eGooglePlayServicesSubmitScore called when not signed in");
		}
		else
			RetVal = getActivity().submitScore(a_Id, a_Score, a_Poll);

		return RetVal;
	}

	public boolean s3eGooglePlayServicesShowAllLeaderboards()
	{
		boolean RetVal = false;
		if (!getActivity().isSignedIn())
		{
			Log.w(TAG, "s3eGooglePlayServicesShowAllLeaderboards called when not signed in");
		}
		else
			RetVal = getActivity().showAllLeaderboards();

		return RetVal;
	}

	public boolean s3eGooglePlayServicesShowLeaderboard(String a_Id)
	{
		boolean RetVal = false;
		if (!getActivity().isSignedIn())
		{
			Log.w(TAG, "s3eGooglePlayServicesShowLeaderboard called when not signed in");
		}
		else
			RetVal = getActivity().showLeaderboard(a_Id);

		return RetVal;
	}

	public boolean s3eGooglePlayServicesLoadAchievements()
	{
		boolean RetVal = false;
		if (!getActivity().isSignedIn())
		{
			Log.w(TAG, "s3eGooglePlayServicesLoadAchievements called when not signed in");
		}
		else
			RetVal = getActivity().loadAchievements();

		return RetVal;
	}

	public boolean s3eGooglePlayServicesUnlockAchievement(String a_Id, boolean a_Poll)
	{
		boolean RetVal = false;
		if (!getActivity().isSignedIn())
		{
			Log.w(TAG, "s3eGooglePlayServicesUnlockAchievement called when not signed in");
		}
		else
			RetVal = getActivity().unlockAchievement(a_Id, a_Poll);

		return RetVal;
	}

	public boolean s3eGooglePlayServicesIncrementAchievement(String a_Id, int a_Steps, boolean a_Poll)
	{
		boolean RetVal = false;
		if (!getActivity().isSignedIn())
		{
			Log.w(TAG, "s3eGooglePlayServicesIncrementAchievement called when not signed in");
		}
		else
			RetVal = getActivity().incrementAchievement(a_Id, a_Steps, a_Poll);

		return RetVal;
	}

	public boolean s3eGooglePlayServicesRevealAchievement(String a_Id, boolean a_Poll)
	{
		boolean RetVal = false;
		if (!getActivity().isSignedIn())
		{
			Log.w(TAG, "s3eGooglePlayServicesRevealAchievement called when not signed in");
		}
		else
			RetVal = getActivity().revealAchievement(a_Id, a_Poll);

		return RetVal;
	}

	public boolean s3eGooglePlayServicesShowAchievements()
	{
		boolean RetVal = false;
		if (!getActivity().isSignedIn())
		{
			Log.w(TAG, "s3eGooglePlayServicesShowAchievements called when not signed in");
		}
		else
			RetVal = getActivity().showAchievements();

		return RetVal;
	}

	/**
	 * This capability query is also gated on sign-in, so a false result does not tell
	 * "unsupported" apart from "not signed in".
	 */
	public boolean s3eGooglePlayServicesIsVideoCaptureSupported()
	{
		boolean RetVal = false;
		if (!getActivity().isSignedIn())
		{
			Log.w(TAG, "s3eGooglePlayServicesIsVideoCaptureSupported called when not signed in");
		}
		else
			RetVal = getActivity().isVideoCaptureSupported();

		return RetVal;
	}

	public boolean s3eGooglePlayServicesShowVideoCaptureOverlay()
	{
		boolean RetVal = false;
		if (!getActivity().isSignedIn())
		{
			Log.w(TAG, "s3eGooglePlayServicesShowVideoCaptureOverlay called when not signed in");
		}
		else
			RetVal = getActivity().showVideoCaptureOverlay();

		return RetVal;
	}

}
