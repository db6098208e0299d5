/*
 * The display rank and display score are plain digits here, while Play services formats them for
 * display.
 */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

/**
 * Stand-in for Google Play games' LeaderboardScore (play-services-games, served in no version).
 */
public class LeaderboardScore {
	private final long mRank;
	private final long mRawScore;
	private final long mTimestampMillis;
	private final Player mScoreHolder;

	LeaderboardScore(long rank, long rawScore, long timestampMillis, Player scoreHolder) {
		mRank = rank;
		mRawScore = rawScore;
		mTimestampMillis = timestampMillis;
		mScoreHolder = scoreHolder;
	}

	public String getDisplayRank() {
		return Long.toString(mRank);
	}

	public long getRawScore() {
		return mRawScore;
	}

	public String getDisplayScore() {
		return Long.toString(mRawScore);
	}

	public long getTimestampMillis() {
		return mTimestampMillis;
	}

	public String getScoreHolderDisplayName() {
		return mScoreHolder.getDisplayName();
	}

	public Player getScoreHolder() {
		return mScoreHolder;
	}
}
