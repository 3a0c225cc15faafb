// Stand-in for a shrunk internal of Firebase Messaging: a pending request whose b completes it.
package com.google.firebase.messaging;

public class c0_2 {
    public final Completion b = new Completion();

    public static class Completion {
        public Object result;

        public void d(Object value) {
            result = value;
        }
    }
}
