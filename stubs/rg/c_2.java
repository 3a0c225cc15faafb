// Stands for a shrunk Google Mobile Ads (play-services-ads, not served) internal: its settings; h is how long, in minutes, the ad cache keeps an entry (the stand-in keeps an hour).
package rg;

public final class c_2 {
    public static final long h = 60L;

    private c_2() {
    }
}
