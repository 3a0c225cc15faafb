// Stand-in for a shrunk internal of Firebase Sessions (not served here): b encodes a session event
// as text.
package com.google.firebase.sessions;

public class a0_2 {
    public static final Encoder b = new Encoder();

    public static class Encoder {
        public String j(z_2 event) {
            return String.valueOf(event);
        }
    }
}
