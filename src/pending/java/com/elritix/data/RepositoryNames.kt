package com.elritix.data

import com.elritix.data.database.LocalProvider
import com.elritix.data.network.ApiClient
import com.elritix.data.network.RemoteProvider

// Names the callers use for classes that exist under a fuller name: each joins the fuller one.

/** The data store under the names its repositories use. */
typealias BookShelfSession = AppStore
typealias DataStore = AppStore
typealias Store = AppStore

/** The local database provider (BookShelfSession.local). */
val AppStore.local: LocalProvider
    get() = database

/** The remote provider (DataStore.remote). */
val AppStore.remote: RemoteProvider
    get() = network

/** The signed-in user id, 0 for a guest (DataStore.userId()). */
fun AppStore.userId(): Int = androidx.credentials.v_2.H()

/** The REST client behind the remote provider (network.client.api). */
val RemoteProvider.client: ApiClient
    get() = api

typealias RecommendRepository = RecommendDataRepository
typealias SearchRepository = SearchDataRepository
typealias CommentRepository = CommentDataRepository
typealias RankingDataRepository = RankDataRepository
typealias UserRepository = UserDataRepository
typealias MissionRepository = BenefitsRepository
typealias LoginDataRepository = AuthDataRepository
typealias BookReportRepository = BookReportDataRepository
typealias UserActionShowTimeRepository = UserActionDialogDataRepository
typealias EventDialogRepository = UserActionDialogDataRepository

/** Recommended books of the mission page. */
fun RecommendDataRepository.getRecommends() = getRecommend()

/** The signed-in user, followed in the database. */
fun UserDataRepository.observeUser() = rxUser()

/** The daily missions. */
fun BenefitsRepository.getMissions() = listBenefitsNewReuse()

/** The check-in calendar. */
fun BenefitsRepository.getCheckInInfo() = listSign()

fun AuthDataRepository.lineLogin(token: String) = loginWithLine(token)

fun AuthDataRepository.facebookLogin(token: String) = loginWithFacebook(token)

fun AuthDataRepository.googleLogin(token: String, isIdToken: Boolean) = loginWithGoogle(token, isIdToken)
