package com.google.android.gms.games.achievement;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

/**
 * Stand-in for Google Play games' AchievementBuffer (play-services-games, served in no version).
 */
public class AchievementBuffer extends AbstractDataBuffer<Achievement> {
	AchievementBuffer(List<Achievement> achievements) {
		super(achievements);
	}
}
