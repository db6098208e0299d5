package com.google.android.gms.games.leaderboard;

/**
 * Stand-in for Google Play games' Leaderboard (play-services-games, served in no version). The
 * stand-in has no leaderboard definitions: a leaderboard is named by its id, larger is better.
 */
public class Leaderboard {
	public static final int SCORE_ORDER_LARGER_IS_BETTER = 1;

	private final String mLeaderboardId;

	Leaderboard(String leaderboardId) {
		mLeaderboardId = leaderboardId;
	}

	public String getLeaderboardId() {
		return mLeaderboardId;
	}

	public String getDisplayName() {
		return mLeaderboardId;
	}

	public int getScoreOrder() {
		return SCORE_ORDER_LARGER_IS_BETTER;
	}
}
