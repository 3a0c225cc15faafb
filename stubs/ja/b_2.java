// Stands for Crashlytics' middle-out stack-trace trimming (Crashlytics can't be had here): a trace
// longer than the limit keeps its first and last halves.
package ja;

public class b_2 implements a_2 {
    private final int maximumStackSize;

    public b_2(int maximumStackSize) {
        this.maximumStackSize = maximumStackSize;
    }

    @Override
    public StackTraceElement[] a(StackTraceElement[] callStack) {
        if (callStack.length <= maximumStackSize) {
            return callStack;
        }
        int backHalf = maximumStackSize / 2;
        int frontHalf = maximumStackSize - backHalf;
        StackTraceElement[] trimmed = new StackTraceElement[maximumStackSize];
        System.arraycopy(callStack, 0, trimmed, 0, frontHalf);
        System.arraycopy(callStack, callStack.length - backHalf, trimmed, frontHalf, backHalf);
        return trimmed;
    }
}
