package unnamed;

public final class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
