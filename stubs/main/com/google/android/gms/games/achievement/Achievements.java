/*
 * Every call ignores the client and answers at once with a success status, whether or not the
 * client is connected.
 */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Google Play games' achievements (play-services-games, served in no version). It
 * keeps the state of each achievement that this process unlocked, incremented or revealed, and
 * loads them in that order. The intent is a plain one that nothing here answers.
 */
public class Achievements {
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

	private final Map<String, Achievement> mAchievements = new LinkedHashMap<String, Achievement>();

	public static class LoadAchievementsResult implements Result {
		private final AchievementBuffer mAchievements;

		LoadAchievementsResult(AchievementBuffer achievements) {
			mAchievements = achievements;
		}

		public Status getStatus() {
			return Status.RESULT_SUCCESS;
		}

		public AchievementBuffer getAchievements() {
			return mAchievements;
		}
	}

	public static class UpdateAchievementResult implements Result {
		public Status getStatus() {
			return Status.RESULT_SUCCESS;
		}
	}

	public synchronized PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
		return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult(new AchievementBuffer(new ArrayList<Achievement>(mAchievements.values()))));
	}

	public void unlock(GoogleApiClient client, String id) {
		unlockImmediate(client, id);
	}

	public synchronized PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id) {
		achievement(id).mState = Achievement.STATE_UNLOCKED;
		return new PendingResult<UpdateAchievementResult>(new UpdateAchievementResult());
	}

	public void increment(GoogleApiClient client, String id, int numSteps) {
		incrementImmediate(client, id, numSteps);
	}

	public synchronized PendingResult<UpdateAchievementResult> incrementImmediate(GoogleApiClient client, String id, int numSteps) {
		Achievement achievement = achievement(id);
		achievement.mType = Achievement.TYPE_INCREMENTAL;
		// Steps are added with no cap and never unlock the achievement, because the total is
		// unknown here; Play services unlocks an incremental achievement once its steps reach the
		// total.
		achievement.mCurrentSteps += numSteps;
		return revealImmediate(client, id);
	}

	public void reveal(GoogleApiClient client, String id) {
		revealImmediate(client, id);
	}

	public synchronized PendingResult<UpdateAchievementResult> revealImmediate(GoogleApiClient client, String id) {
		Achievement achievement = achievement(id);
		if (achievement.mState == Achievement.STATE_HIDDEN) {
			achievement.mState = Achievement.STATE_REVEALED;
		}
		return new PendingResult<UpdateAchievementResult>(new UpdateAchievementResult());
	}

	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent(ACTION_SHOW_ACHIEVEMENTS);
	}

	private Achievement achievement(String id) {
		Achievement achievement = mAchievements.get(id);
		if (achievement == null) {
			achievement = new Achievement(id);
			mAchievements.put(id, achievement);
		}
		achievement.mLastUpdatedTimestamp = System.currentTimeMillis();
		return achievement;
	}
}
