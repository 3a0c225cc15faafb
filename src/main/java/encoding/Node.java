package encoding;

import bitio.BitWriter;

/**
 * A node in a linked list of encoded groups.
 *
 * A new node can be added to an existing list, so that several possible lists may start with the
 * same state and only diverge later.
 */
public abstract class Node {

    public static final BitsNode EMPTY_NODE = new BitsNode(null, 0, 0);

    public final Node previous;

    public Node(Node previous) { this.previous = previous; }

    public abstract void writeTo(BitWriter ans, byte[] text);

}
