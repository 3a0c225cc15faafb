// Stand-in for a shrunk internal of Firebase Sessions (not served here): a session event record.
package com.google.firebase.sessions;

public class z_2 {
}
