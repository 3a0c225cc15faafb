// Stands for Boxing (not served): BoxingRawImageFragment, the library's page showing one picked image
// (given under "com.bilibili.boxing_impl.ui.BoxingRawImageFragment.image"); the page stays empty here.
package photo;

import androidx.fragment.app.Fragment;

public class RawImageFragment extends Fragment {
}
