package unnamed;

/**
 * Stand-in for the ad SDK's initializer: there is no ad service, so the SDK is ready at once and
 * runs the ready callback straight away.
 */
public abstract class AdsInitializer {
    public static void initialize(Runnable readyCallback) {
        readyCallback.run();
    }
}
