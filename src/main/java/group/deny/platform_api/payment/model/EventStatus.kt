package group.deny.platform_api.payment.model

/**
 * Status of a PaymentEvent: the same values as ActionStatus.
 */
typealias EventStatus = ActionStatus
