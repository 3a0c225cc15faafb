package store

/** The store home's navigation row under the name the girls' page uses. */
typealias NavigationAdapter = storehome.StoreNavigationAdapter

/** The store home's small-cover module under the name the girls' page uses. */
typealias SmallImageBookAdapter = storehome.RecommendCoverAdapter
