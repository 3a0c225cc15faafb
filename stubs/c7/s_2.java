// Stands for a shrunk Google Mobile Ads (play-services-ads, not served) internal: the overlay listener, with its session token [b], state [c] and open flag [a].
package c7;

import java.util.HashMap;

public class s_2 {
    public boolean a;
    public String b;
    public Object c;

    /** Reports an overlay event with its parameters: dropped. */
    public void c(HashMap<String, String> params, String event) {
    }
}
