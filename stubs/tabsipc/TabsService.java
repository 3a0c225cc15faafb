// Stand-in for androidx.browser custom tabs internals (not in the build): no custom tabs service is bound here.
package tabsipc;

public interface TabsService extends android.os.IInterface {
}
