// Stands for vlayout's LinearLayoutHelper under its shrunk name (i.c.a.a.k.i): full-width rows one under another.
package i.c.a.a.k;

public class i_2 extends i.c.a.a.a {
}
