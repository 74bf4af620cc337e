package cloud.ixmerio.sdk;

/**
 * The SDK module's build constants (as its library build would generate them).
 */
public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "cloud.ixmerio.sdk";
    public static final String FLAVOR = "product";

    private BuildConfig() {
    }
}
