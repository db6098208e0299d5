/*
 * Bridges Google Play games sign-in, leaderboards, achievements and video capture to native code
 * through one GoogleApiClient built in onCreate. Sign-in runs through connect: onConnected reports
 * success, and onConnectionFailed either starts a resolution under RC_SIGN_IN or reports failure.
 * A RESULT_OK for RC_SIGN_IN makes onActivityResult connect again. Loads are asynchronous: their
 * callbacks copy Play data buffers into s3eGooglePlayLeaderboard, s3eGooglePlayLeaderboardScore
 * and s3eGooglePlayAchievement objects, release the buffers, and pass the copies, or null on
 * failure, to native code. The request methods all use mClient, so onCreate must have run before
 * any of them is called.
 */
package kobo.device.gameservices;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;

import kobo.device.AppActivitySlave;

/**
 * Holds the connection to Google Play games for s3eGooglePlayServices. It is created after the
 * main activity's onCreate, so s3eGooglePlayServices calls onCreate and onStart by hand; onStop and
 * activity results reach it as a registered slave. Each request method returns whether the request
 * was made; results reach native code through the native callbacks.
 */
class s3eGooglePlayServicesActivity extends AppActivitySlave implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	private static final String TAG = "s3eGooglePlayServices";

	/**
	 * Every slave receives every activity result, so these codes must not collide with other
	 * request codes.
	 */
	private static final int RC_SIGN_IN = 9001;
	/**
	 * Every Play games screen opened here is started under this code, and onActivityResult takes
	 * no action for it.
	 */
	private static final int RC_GAMES_UI = 9002;

	/**
	 * Null until onCreate builds it. The same client is reused for every later connect and
	 * disconnect.
	 */
	private GoogleApiClient mClient;

	/**
	 * Set by a sign-in that the user asked for: only then does a failed connection start its
	 * resolution.
	 */
	private boolean mResolveConnectionFailure = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Passing this as both listeners routes connection success to onConnected and failure to
		// onConnectionFailed.
		mClient = new GoogleApiClient.Builder(getActivity(), this, this).addApi(Games.API).build();
	}

	@Override
	protected void onStart()
	{
		// mResolveConnectionFailure is still false here, so this is a silent sign-in: if it fails,
		// onConnectionFailed reports false without showing any screen.
		mClient.connect();
	}

	@Override
	protected void onStop()
	{
		mClient.disconnect();
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent)
	{
		// Only the sign-in resolution's result is handled; results under RC_GAMES_UI and other
		// codes fall through untouched.
		if (requestCode == RC_SIGN_IN)
		{
			// The retried connect ends in onConnected or onConnectionFailed. The flag was cleared
			// before the resolution started, so a second failure is reported instead of being
			// resolved again.
			if (responseCode == Activity.RESULT_OK)
				mClient.connect();
			else
				nativeSignInCallback(false);
		}
	}

	@Override
	public void onConnected(Bundle connectionHint)
	{
		// Cleared so that a later connect not started by beginUserInitiatedSignIn stays silent if
		// it fails.
		mResolveConnectionFailure = false;
		nativeSignInCallback(true);
	}

	@Override
	public void onConnectionFailed(ConnectionResult result)
	{
		// At most one resolution is tried per user-initiated sign-in, because the flag is cleared
		// before the attempt.
		if (mResolveConnectionFailure && result.hasResolution())
		{
			mResolveConnectionFailure = false;
			try
			{
				result.startResolutionForResult(getActivity(), RC_SIGN_IN);
				// Returning skips the false callback below; the outcome arrives later through
				// onActivityResult with RC_SIGN_IN.
				return;
			}
			catch (IntentSender.SendIntentException e)
			{
				// Falls through, so a resolution that cannot be started is reported as a failed
				// sign-in.
				Log.e(TAG, "Failed to start the sign-in resolution", e);
			}
		}
		// Reached for silent sign-in failures, for failures that have no resolution, and for
		// resolutions that could not be started.
		nativeSignInCallback(false);
	}

	boolean isSignedIn()
	{
		return mClient.isConnected();
	}

	void beginUserInitiatedSignIn()
	{
		// Must be set before connect, so that onConnectionFailed sees it if the connection fails.
		mResolveConnectionFailure = true;
		mClient.connect();
	}

	void signOut()
	{
		// When not connected, this does nothing and sends no native callback.
		if (mClient.isConnected())
		{
			Games.signOut(mClient);
			mClient.disconnect();
		}
	}

	boolean loadTopScores(String a_Id, int a_LeaderboardSpan, int a_LeaderboardCollection, int a_PageSize, boolean a_ForceReload)
	{
		// Both score loads share mScoresCallback, so their results arrive through the same
		// nativeLoadScoresCallback.
		Games.Leaderboards.loadTopScores(mClient, a_Id, a_LeaderboardSpan, a_LeaderboardCollection, a_PageSize, a_ForceReload).setResultCallback(mScoresCallback);
		return true;
	}

	boolean loadPlayerCenteredScores(String a_Id, int a_LeaderboardSpan, int a_LeaderboardCollection, int a_PageSize, boolean a_ForceReload)
	{
		Games.Leaderboards.loadPlayerCenteredScores(mClient, a_Id, a_LeaderboardSpan, a_LeaderboardCollection, a_PageSize, a_ForceReload).setResultCallback(mScoresCallback);
		return true;
	}

	/**
	 * a_Id is final because the anonymous callback reads it once the result arrives.
	 */
	boolean loadCurrentPlayerLeaderboardScore(final String a_Id, int a_LeaderboardSpan, int a_LeaderboardCollection)
	{
		Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mClient, a_Id, a_LeaderboardSpan, a_LeaderboardCollection).setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
			@Override
			public void onResult(Leaderboards.LoadPlayerScoreResult result)
			{
				s3eGooglePlayLeaderboard leaderboard = null;
				if (result.getStatus().isSuccess())
				{
					// Only the score comes back, so the leaderboard holds its id and at most one score.
					LeaderboardScore score = result.getScore();
					leaderboard = new s3eGooglePlayLeaderboard();
					leaderboard.id = a_Id;
					leaderboard.scores = (score != null) ? new s3eGooglePlayLeaderboardScore[] { toScore(score) } : new s3eGooglePlayLeaderboardScore[0];
				}
				nativeLoadScoresCallback(leaderboard);
			}
		});
		return true;
	}

	boolean submitScore(String a_Id, int a_Score, boolean a_Poll)
	{
		// With a_Poll, the immediate call's outcome goes to nativeRequestCallback through
		// mPollCallback. Without it, no callback is set, and native code hears nothing about the
		// outcome.
		if (a_Poll)
			Games.Leaderboards.submitScoreImmediate(mClient, a_Id, a_Score).setResultCallback(mPollCallback);
		else
			Games.Leaderboards.submitScore(mClient, a_Id, a_Score);
		return true;
	}

	boolean showAllLeaderboards()
	{
		// The screen returns under RC_GAMES_UI, which onActivityResult ignores.
		getActivity().startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mClient), RC_GAMES_UI);
		return true;
	}

	boolean showLeaderboard(String a_Id)
	{
		getActivity().startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mClient, a_Id), RC_GAMES_UI);
		return true;
	}

	boolean loadAchievements()
	{
		// false is the forceReload argument, so the library may answer from its cached data.
		Games.Achievements.load(mClient, false).setResultCallback(new ResultCallback<Achievements.LoadAchievementsResult>() {
			@Override
			public void onResult(Achievements.LoadAchievementsResult result)
			{
				s3eGooglePlayAchievement[] achievements = null;
				if (result.getStatus().isSuccess())
				{
					AchievementBuffer buffer = result.getAchievements();
					// The array is sized from the buffer, and each entry is copied out before
					// release(), because buffer entries are valid only until the buffer is
					// released.
					achievements = new s3eGooglePlayAchievement[buffer.getCount()];
					for (int i = 0; i < achievements.length; i++)
						achievements[i] = toAchievement(buffer.get(i));
					buffer.release();
				}
				nativeLoadAchievementsCallback(achievements);
			}
		});
		return true;
	}

	boolean unlockAchievement(String a_Id, boolean a_Poll)
	{
		if (a_Poll)
			Games.Achievements.unlockImmediate(mClient, a_Id).setResultCallback(mPollCallback);
		else
			Games.Achievements.unlock(mClient, a_Id);
		return true;
	}

	boolean incrementAchievement(String a_Id, int a_Steps, boolean a_Poll)
	{
		if (a_Poll)
			Games.Achievements.incrementImmediate(mClient, a_Id, a_Steps).setResultCallback(mPollCallback);
		else
			Games.Achievements.increment(mClient, a_Id, a_Steps);
		return true;
	}

	boolean revealAchievement(String a_Id, boolean a_Poll)
	{
		if (a_Poll)
			Games.Achievements.revealImmediate(mClient, a_Id).setResultCallback(mPollCallback);
		else
			Games.Achievements.reveal(mClient, a_Id);
		return true;
	}

	boolean showAchievements()
	{
		getActivity().startActivityForResult(Games.Achievements.getAchievementsIntent(mClient), RC_GAMES_UI);
		return true;
	}

	boolean isVideoCaptureSupported()
	{
		return Games.Videos.isCaptureSupported(mClient);
	}

	/**
	 * Shows nothing, and returns false, on a device without video capture.
	 */
	boolean showVideoCaptureOverlay()
	{
		if (!Games.Videos.isCaptureSupported(mClient))
			return false;
		getActivity().startActivityForResult(Games.Videos.getCaptureOverlayIntent(mClient), RC_GAMES_UI);
		return true;
	}

	private final ResultCallback<Leaderboards.LoadScoresResult> mScoresCallback = new ResultCallback<Leaderboards.LoadScoresResult>() {
		@Override
		public void onResult(Leaderboards.LoadScoresResult result)
		{
			s3eGooglePlayLeaderboard leaderboard = null;
			if (result.getStatus().isSuccess())
			{
				Leaderboard source = result.getLeaderboard();
				leaderboard = new s3eGooglePlayLeaderboard();
				leaderboard.id = source.getLeaderboardId();
				leaderboard.name = source.getDisplayName();
				leaderboard.scoreOrder = source.getScoreOrder();
				LeaderboardScoreBuffer buffer = result.getScores();
				// A buffer with no scores gives an empty array rather than null; null is kept for
				// failed loads.
				leaderboard.scores = new s3eGooglePlayLeaderboardScore[buffer.getCount()];
				for (int i = 0; i < leaderboard.scores.length; i++)
					leaderboard.scores[i] = toScore(buffer.get(i));
				buffer.release();
			}
			nativeLoadScoresCallback(leaderboard);
		}
	};

	/**
	 * Reports the outcome of a submit, unlock, increment or reveal made with a_Poll.
	 */
	private final ResultCallback<Result> mPollCallback = new ResultCallback<Result>() {
		@Override
		public void onResult(Result result)
		{
			nativeRequestCallback(result.getStatus().isSuccess());
		}
	};

	private static s3eGooglePlayLeaderboardScore toScore(LeaderboardScore source)
	{
		s3eGooglePlayLeaderboardScore score = new s3eGooglePlayLeaderboardScore();
		score.score = source.getRawScore();
		score.displayScore = source.getDisplayScore();
		// getTimestampMillis is converted to whole seconds by integer division and narrowed to
		// int; for example, 1999 ms becomes 1.
		score.timestamp = (int) (source.getTimestampMillis() / 1000);
		score.name = source.getScoreHolderDisplayName();
		score.playerID = source.getScoreHolder().getPlayerId();
		// rank holds the display string from getDisplayRank, not a number.
		score.rank = source.getDisplayRank();
		return score;
	}

	private static s3eGooglePlayAchievement toAchievement(Achievement source)
	{
		s3eGooglePlayAchievement achievement = new s3eGooglePlayAchievement();
		achievement.name = source.getName();
		achievement.description = source.getDescription();
		achievement.id = source.getAchievementId();
		achievement.type = source.getType();
		achievement.status = source.getState();
		// Steps exist only for incremental achievements.
		if (achievement.type == Achievement.TYPE_INCREMENTAL)
		{
			achievement.currentSteps = source.getCurrentSteps();
			achievement.totalSteps = source.getTotalSteps();
		}
		// Uses the same millisecond-to-second conversion as the score timestamp.
		achievement.lastUpdate = (int) (source.getLastUpdatedTimestamp() / 1000);
		return achievement;
	}

	/**
	 * Called with true once connected, with false when a sign-in fails or its resolution is
	 * canceled.
	 */
	public native void nativeSignInCallback(boolean success);

	/**
	 * Called with the loaded leaderboard and its scores, or null when the load failed.
	 */
	public native void nativeLoadScoresCallback(s3eGooglePlayLeaderboard leaderboard);

	/**
	 * Called with the loaded achievements, or null when the load failed.
	 */
	public native void nativeLoadAchievementsCallback(s3eGooglePlayAchievement[] achievements);

	public native void nativeRequestCallback(boolean success);
}
