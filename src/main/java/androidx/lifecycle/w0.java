package androidx.lifecycle;

/** Shrunk MutableLiveData. */
public class w0<T> extends MutableLiveData<T> {
}
