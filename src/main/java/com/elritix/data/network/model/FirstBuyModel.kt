package com.elritix.data.network.model

/** An entry of PrivilegeInfoModel.firstBuy; no code reads its fields. */
class FirstBuyModel
