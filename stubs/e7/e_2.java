// Stand-in for a shrunk internal of Google Identity sign-in (play-services-auth, not served under these names): the API client; [t] returns its bound service.
package e7;

public abstract class e_2 {
    protected Object service;

    public Object t() {
        return service;
    }
}
