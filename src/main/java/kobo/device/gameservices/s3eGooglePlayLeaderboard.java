package kobo.device.gameservices;

/**
 * Plain mutable holder with public fields. Nothing here sets or checks them.
 */
public class s3eGooglePlayLeaderboard
{
    public String id; // The string identifier of the leaderboard.
    public String name; // The human-readable name of the leaderboard.
    public int    scoreOrder; // The order in which scores in this leaderboard are sorted.
    public s3eGooglePlayLeaderboardScore[] scores; // The loaded scores of this leaderboard.
}
