// Stand-in for a shrunk internal of Firebase Messaging: a pending request for intent a, whose b completes it.
package com.google.firebase.messaging;

public class c0_2 {
    public android.content.Intent a;
    public final Completion b = new Completion();

    public static class Completion {
        public Object result;

        public void d(Object value) {
            result = value;
        }
    }
}
