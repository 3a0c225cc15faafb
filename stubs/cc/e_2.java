// Stands for the LINE SDK (com.linecorp.linesdk, not served): its login scopes (shrunk name e_2),
// c = profile, d = openid.
package cc;

public final class e_2 {
    public static final e_2 c = new e_2("profile");
    public static final e_2 d = new e_2("openid");

    public final String code;

    private e_2(String code) {
        this.code = code;
    }
}
