// Stand-in for the Firebase Analytics connector (firebase-analytics, not served here), under its shrunk names. The connector.
package v9;

public interface a_2 {
}
