package com.google.android.gms.games.achievement;

/**
 * Stand-in for Google Play games' Achievement (play-services-games, served in no version). The
 * stand-in has no achievement definitions: an achievement is named by its id, has no description,
 * and its total steps are unknown (0).
 */
public class Achievement {
	public static final int TYPE_STANDARD = 0;
	public static final int TYPE_INCREMENTAL = 1;
	public static final int STATE_UNLOCKED = 0;
	public static final int STATE_REVEALED = 1;
	public static final int STATE_HIDDEN = 2;

	private final String mAchievementId;
	int mType = TYPE_STANDARD;
	int mState = STATE_HIDDEN;
	int mCurrentSteps = 0;
	long mLastUpdatedTimestamp;

	Achievement(String achievementId) {
		mAchievementId = achievementId;
	}

	public String getAchievementId() {
		return mAchievementId;
	}

	public String getName() {
		return mAchievementId;
	}

	public String getDescription() {
		return "";
	}

	public int getType() {
		return mType;
	}

	public int getState() {
		return mState;
	}

	public int getCurrentSteps() {
		return mCurrentSteps;
	}

	public int getTotalSteps() {
		return 0;
	}

	public long getLastUpdatedTimestamp() {
		return mLastUpdatedTimestamp;
	}
}
