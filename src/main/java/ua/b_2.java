package ua;

/** Firebase's component provider (shrunk name kept): get() gives the component. */
public interface b_2 {
    Object get();
}
