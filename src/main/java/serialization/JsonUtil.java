package serialization;

import com.squareup.moshi.internal.Util;
import java.lang.annotation.Annotation;
import java.util.Set;

/** Thin wrapper over Moshi's internal Util. */
public final class JsonUtil {
    public static final Set<Annotation> EMPTY_ANNOTATIONS = Util.NO_ANNOTATIONS;

    private JsonUtil() {
    }
}
