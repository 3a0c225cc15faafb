package callback;

/** The base of the ad callbacks (AdsFragmentHolder pairs a slot with the fragment that asked for it). */
public class AdCallback {
}
