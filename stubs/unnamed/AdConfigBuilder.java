package unnamed;

/**
 * Stand-in for the ad SDK's ad configuration: the listener of its ads.
 */
public final class AdConfigBuilder {
    public AdListener listener;
}
