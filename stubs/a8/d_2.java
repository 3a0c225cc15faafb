// Stand-in for a shrunk internal of Google Identity sign-in (play-services-auth, not served under these names): the sign-in client, with its session id [k].
package a8;

public class d_2 {
    public String k;
}
