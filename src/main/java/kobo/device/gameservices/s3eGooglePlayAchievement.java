package kobo.device.gameservices;

/**
 * Plain mutable record with public fields. Nothing here checks currentSteps against totalSteps.
 */
public class s3eGooglePlayAchievement
{
    public String      name;  // The name of the achievement.
    public String      description;  // A description of the achievement.
    public String      id; // The string identifier of the achievement.
    public int         type;  // The type of the achievement.
    public int         status;  // The status of the achievement.
    public int         currentSteps; // Current steps.
    public int         totalSteps;  // Total steps.
    public int         lastUpdate;  // The timestamp of the most recent update to this achievement.
}
