package callbacks

/** A callback the Rx operators take as their mapper (map, flatMap). */
interface ItemResultMapper : io.reactivex.functions.Function<Any?, Any?>
