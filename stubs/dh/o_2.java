// Stands for a shrunk point/element pair of a bundled crypto library (dh.o_2), which can't be had
// under this name: a holds the element, b the form flag.
package dh;

public class o_2 {
    public final Object a;
    public final int b;

    public o_2(Object a, int b) {
        this.a = a;
        this.b = b;
    }
}
