// Stands for play-services-auth's SignInHubActivity (not served here): the screen that runs Google
// sign-in and finishes with result code d and data e.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

public class SignInHubActivity extends FragmentActivity {
    public int d;
    public Intent e;
}
