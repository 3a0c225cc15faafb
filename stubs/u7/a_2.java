// Stands for a shrunk play-services-fido (not served here) internal: the FIDO2 API client that starts a passkey registration.
package u7;

public class a_2 {
}
