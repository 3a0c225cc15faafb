package errors;

import com.elritix.domain.exception.ResolvedErrorException;
import io.reactivex.exceptions.Exceptions;
import java.io.IOException;

/** Turns any failure into the code and text the screens show (same mapping as the error fallbacks). */
public final class ErrorMapper {

    /** A mapped failure: the server or local error code and its message. */
    public static final class Error {
        private final int code;
        private final String desc;

        public Error(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }

    private ErrorMapper() {
    }

    public static Error map(Throwable t) {
        if (t instanceof ResolvedErrorException) {
            ResolvedErrorException e = (ResolvedErrorException) t;
            return new Error(e.getCode(), e.getDesc());
        }
        String message = t == null || t.getMessage() == null ? "" : t.getMessage();
        if (t instanceof IOException) {
            return new Error(ResolvedErrorException.ERROR_NETWORK, message);
        }
        return new Error(ResolvedErrorException.ERROR_UNKNOWN, message);
    }

    public static Error resolve(Throwable t) {
        return map(t);
    }

    public static Error fromThrowable(Throwable t) {
        return map(t);
    }

    /** Rethrows fatal errors (VirtualMachineError and the like); any other throwable is left to the caller. */
    public static void log(Throwable t) {
        Exceptions.throwIfFatal(t);
    }
}
