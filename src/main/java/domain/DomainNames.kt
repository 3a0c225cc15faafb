package domain

// Names the domain interfaces use for types the build holds under other names.

/** The server's answer to a finished task or a received reward. */
typealias BenefitsResult = app.model.Message
/** The answer to a used coupon. */
typealias CouponResult = com.elritix.data.network.model.CouponPopupModel
/** The mission page's tasks and banner. */
typealias BenefitsData = app.model.Benefits
/** One page of a list (the benefits cards of one state). */
typealias PagedResult<T> = List<T>
/** A benefits card (coupon) of the cards list. */
typealias BenefitItem = app.model.BenefitsCard
/** The operations of one popup position. */
typealias OperationData = app.model.ActOperationData
/** One page of the action centre's events. */
typealias ActOperationList = com.elritix.data.network.model.ActAllListModel
/** The check-in week. */
typealias CheckInData = app.model.WelfareSign
/** A module of the boutique (featured) list with its entries. */
typealias StoreItem = app.model.SelectedRecommend
