package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.video.Videos;

/**
 * Stand-in for Google Play games (play-services-games, served in no version); the game's server
 * is not rebuilt. Its services keep what this process submits in memory.
 */
public final class Games {
	public static final Api API = new Api();
	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final Achievements Achievements = new Achievements();
	public static final Videos Videos = new Videos();

	public static void signOut(GoogleApiClient client) {
		client.disconnect();
	}
}
