package group.deny.app.reader.viewmodel;

import com.evbetor.app.domain.ComponentResource;
import functions.ItemResultMapper;
import sc.ErrorInfo;

public final class ReportErrorMapper implements ItemResultMapper {

    @Override
    public final Object apply(Object t) {
        // The input must be a Throwable, or the cast throws. The failure maps as ReportViewModel's
        // error branch does: code -1 with the throwable's message.
        Throwable error = (Throwable) t;
        return new ComponentResource<Object>(new ErrorInfo(-1, error.getMessage() == null ? "" : error.getMessage()), null);
    }
}
