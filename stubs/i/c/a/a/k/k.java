// Stands for vlayout's SingleLayoutHelper under its shrunk name (i.c.a.a.k.k): a block of one full-width row.
package i.c.a.a.k;

public class k extends i.c.a.a.a {
}
