package androidx.recyclerview.widget;

/** Shrunk RecyclerView.SimpleOnItemTouchListener. */
public abstract class b2_2 extends RecyclerView.SimpleOnItemTouchListener {
}
