// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** AES-CTR-HMAC AEAD parameters: [a] the AES key size, [b] the HMAC key size, [e] the variant. */
public class lm0 {
    public int a;
    public int b;
    public jm0 e;
}
