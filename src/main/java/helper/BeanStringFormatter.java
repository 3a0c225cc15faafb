package helper;

/** The shared text and builder helpers of {@link strings.BeanStringFormatter} under this package's name. */
public final class BeanStringFormatter extends strings.BeanStringFormatter {
    private BeanStringFormatter() {
    }
}
