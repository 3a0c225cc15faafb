// Stands for a shrunk Google Analytics for Firebase measurement (not served) internal: the measurement
// client; e pairs each event listener with its binder wrapper, i is the bound service (none here),
// f(task) runs a queued step.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import java.util.ArrayList;

public class c1_2 {
    public final ArrayList<Object> e = new ArrayList<>();
    public Service i;

    public void f(Runnable task) {
        task.run();
    }

    public interface Service {
        void registerOnMeasurementEventListener(a1_2 listener) throws RemoteException;
    }
}
