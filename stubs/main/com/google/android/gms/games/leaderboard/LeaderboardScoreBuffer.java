package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

/**
 * Stand-in for Google Play games' LeaderboardScoreBuffer (play-services-games, served in no
 * version).
 */
public class LeaderboardScoreBuffer extends AbstractDataBuffer<LeaderboardScore> {
	LeaderboardScoreBuffer(List<LeaderboardScore> scores) {
		super(scores);
	}
}
