// Stand-in for a shrunk internal of Google Identity sign-in (play-services-auth, not served under these names): the sign-in API client.
package a8;

public class f extends e7.e_2 {
    public f(android.os.IBinder binder) {
        this.service = new o_2(binder);
    }
}
