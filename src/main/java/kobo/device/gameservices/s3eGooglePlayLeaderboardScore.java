package kobo.device.gameservices;

/**
 * Plain mutable record with public fields. The rank is held as a String while the score is a long.
 */
public class s3eGooglePlayLeaderboardScore
{
    public long         score;        // The raw score value.
    public String       displayScore; // The formatted, displayable form of the score.
    public int          timestamp;    // The time when the score was set.
    public String       name;         // The displayable name of the player.
    public String       playerID;     // The player ID of the entity to whom belongs the rank and score.
    public String       rank;         // The player-entity's rank in the collection for which this object was created.
}
