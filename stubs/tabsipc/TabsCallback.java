// Stand-in for androidx.browser custom tabs internals (not in the build): no custom tabs service is bound here.
package tabsipc;

public interface TabsCallback extends android.os.IInterface {
    String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";
}
