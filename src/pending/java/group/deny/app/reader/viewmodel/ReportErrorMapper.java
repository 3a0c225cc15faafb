package group.deny.app.reader.viewmodel;

import functions.ItemResultMapper;

public final class ReportErrorMapper implements ItemResultMapper {

    @Override
    public final Object apply(Object t) {
        // The input must be a Throwable, or the cast throws.
        return ReportingViewModel$actionReport$disposable$2.mapError((Throwable) t);
    }
}
