package group.deny.platform_api.payment.model

/**
 * Outcome of a billing action. The first five keep the order callers switch on by ordinal:
 * 0 success, 1 started, 3 already owned, 4 cancelled by the user.
 */
enum class ActionStatus {
    SUCCESS,
    INIT,
    PENDING,
    PRODUCT_OWNED,
    USER_CANCEL,
    UNKNOWN_ERROR,
    NOT_LOGIN,
    FAILED,
    CANCELED;

    companion object {
        @JvmField
        val FAILED_ITEM_ALREADY_OWNED = PRODUCT_OWNED

        @JvmField
        val ALREADY_OWNED = PRODUCT_OWNED

        @JvmField
        val FAILED_PURCHASED_USER_CANCEL = USER_CANCEL
    }
}
