/*
 * Gives each model mapping that v_2 holds a short entry point on v_2's companion, so callers write
 * v_2.o0(model) and get the mapped value. Each function enters v_2's scope with with(v_2) and
 * reads the matching extension property, so no state is shared and calls need no order.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscountProductModel
import com.elritix.data.network.model.ImageModel
import com.elritix.data.network.model.LinkBannerModel
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.PaymentChannelModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.UserActionPopActionDetailModel
import kotlin.reflect.v_2

// The shrunk names the mappers call on v_2 (v_2.o0(model)), joined to the mappings v_2 holds.

fun v_2.Companion.o0(model: PurchaseProductModel) = with(v_2) { model.mapPurchaseProduct }
fun v_2.Companion.d0(model: DiscountProductModel) = with(v_2) { model.mapDiscountProduct }
fun v_2.Companion.l0(model: PaymentChannelModel) = with(v_2) { model.mapPaymentChannel }
fun v_2.Companion.g0(model: LinkBannerModel) = with(v_2) { model.mapLinkBanner }
fun v_2.Companion.m0(model: PaymentResultModel) = with(v_2) { model.mapPaymentResult }
fun v_2.Companion.h0(model: MessageModel) = with(v_2) { model.mapMessage }
fun v_2.Companion.n0(model: PremiumModel) = with(v_2) { model.mapPremium }
fun v_2.Companion.p0(model: RankBookModel) = with(v_2) { model.mapRankBook }
fun v_2.Companion.f0(model: ImageModel) = with(v_2) { model.mapImage }
fun v_2.Companion.v0(model: StoreRecommendModel) = with(v_2) { model.mapStoreRecommend }
fun v_2.Companion.x0(model: UserActionPopActionDetailModel) = with(v_2) { model.mapUserActionPopDetail }
fun v_2.Companion.w0(user: app.model2.User) = with(v_2) { user.mapUserProfile }
/**
 * The chapter model alone does not carry its book, so bookId is passed on to mapSimpleChapter.
 */
fun v_2.Companion.X(model: com.elritix.data.network.model.SimpleChapterModel, bookId: Int) =
    with(v_2) { model.mapSimpleChapter(bookId) }
/**
 * An item model is rebuilt as a SimpleChapterModel from only its id, title, vip and price, then
 * mapped by the overload above.
 */
fun v_2.Companion.X(model: com.elritix.data.network.model.SimpleChapterItemModel, bookId: Int) =
    X(com.elritix.data.network.model.SimpleChapterModel(model.id, model.title, model.vip, model.price), bookId)
