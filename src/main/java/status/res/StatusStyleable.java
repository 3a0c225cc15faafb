package status.res;

import com.mirotro.academy.R;

/** The StatusLayout styleable under the name the torletor StatusLayout reads. */
public final class StatusStyleable {
    public static final int[] StatusLayout = R.styleable.StatusLayout;
}
