package unnamed;

/**
 * Stand-in for the ad SDK's ad placements.
 */
public enum AdTypes {
    STARTUP_AD,
    EXIT_AD
}
