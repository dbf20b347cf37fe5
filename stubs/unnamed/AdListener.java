package unnamed;

/**
 * Stand-in for the ad SDK's ad listener: no ad is ever shown, so it is never called.
 */
public final class AdListener {
}
