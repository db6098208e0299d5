/*
 * Every call ignores the client and answers at once with a success status.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play games' leaderboards (play-services-games, served in no version). It
 * keeps the scores submitted in this process per leaderboard, all by the one signed-in player, and
 * loads them best first; span and collection don't narrow them. The intents are plain ones that
 * nothing here answers.
 */
public class Leaderboards {
	public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

	/** The one player whom the stand-in signs in. */
	private static final Player PLAYER = new Player("player1", "Player 1");

	private final Map<String, List<long[]>> mScores = new HashMap<String, List<long[]>>();

	public static class LoadScoresResult implements Result {
		private final Leaderboard mLeaderboard;
		private final LeaderboardScoreBuffer mScores;

		LoadScoresResult(Leaderboard leaderboard, LeaderboardScoreBuffer scores) {
			mLeaderboard = leaderboard;
			mScores = scores;
		}

		public Status getStatus() {
			return Status.RESULT_SUCCESS;
		}

		public Leaderboard getLeaderboard() {
			return mLeaderboard;
		}

		public LeaderboardScoreBuffer getScores() {
			return mScores;
		}
	}

	public static class LoadPlayerScoreResult implements Result {
		private final LeaderboardScore mScore;

		LoadPlayerScoreResult(LeaderboardScore score) {
			mScore = score;
		}

		public Status getStatus() {
			return Status.RESULT_SUCCESS;
		}

		/** The player's best score, or null when the player has none. */
		public LeaderboardScore getScore() {
			return mScore;
		}
	}

	public static class SubmitScoreResult implements Result {
		public Status getStatus() {
			return Status.RESULT_SUCCESS;
		}
	}

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		submitScoreImmediate(client, leaderboardId, score);
	}

	public synchronized PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
		List<long[]> scores = mScores.get(leaderboardId);
		if (scores == null) {
			scores = new ArrayList<long[]>();
			mScores.put(leaderboardId, scores);
		}
		scores.add(new long[] { score, System.currentTimeMillis() });
		// Every submission is kept, so the one player can hold several ranks: submitting 5 and
		// then 9 loads 9 at rank 1 and 5 at rank 2, whereas Play services keeps only the player's
		// best score.
		Collections.sort(scores, (a, b) -> Long.compare(b[0], a[0]));
		return new PendingResult<SubmitScoreResult>(new SubmitScoreResult());
	}

	public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection, int maxResults, boolean forceReload) {
		List<LeaderboardScore> scores = ranked(leaderboardId, maxResults);
		return new PendingResult<LoadScoresResult>(new LoadScoresResult(new Leaderboard(leaderboardId), new LeaderboardScoreBuffer(scores)));
	}

	/** With one player, the scores around the player are the top ones. */
	public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection, int maxResults, boolean forceReload) {
		return loadTopScores(client, leaderboardId, span, leaderboardCollection, maxResults, forceReload);
	}

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection) {
		List<LeaderboardScore> best = ranked(leaderboardId, 1);
		return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult(best.isEmpty() ? null : best.get(0)));
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		return new Intent(ACTION_SHOW_LEADERBOARDS);
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return new Intent(ACTION_SHOW_LEADERBOARDS).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
	}

	private synchronized List<LeaderboardScore> ranked(String leaderboardId, int maxResults) {
		List<LeaderboardScore> ranked = new ArrayList<LeaderboardScore>();
		List<long[]> scores = mScores.get(leaderboardId);
		// A maxResults of zero or less gives an empty list; no upper limit is applied.
		for (int i = 0; scores != null && i < scores.size() && i < maxResults; i++) {
			ranked.add(new LeaderboardScore(i + 1, scores.get(i)[0], scores.get(i)[1], PLAYER));
		}
		return ranked;
	}
}
