package constants;

/**
 * Web addresses the app opens: the H5 host and the legal pages on it.
 */
public final class AppConstants {
    private AppConstants() {
    }

    /** Host suffix of the app's own web pages (leading dot: sub-hosts match too). */
    public static final String H5_BASE_HOST = ".web.example";

    public static final String SERVICE_TERMS = "https://web.example/v1/main/term";

    public static final String PRIVACY_POLICY = "https://web.example/v1/main/privacy_agreement";

    public static String serviceTermsUrl = SERVICE_TERMS;

    public static String privacyPolicyUrl = PRIVACY_POLICY;
}
