package base;

import androidx.fragment.app.DialogFragment;

/** The app's base of plain dialog fragments (ReaderProgressDialog): a DialogFragment with nothing added. */
public class BaseDialogFragment extends DialogFragment {
}
