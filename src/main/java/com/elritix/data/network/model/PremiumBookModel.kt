package com.elritix.data.network.model

/** An entry of PrivilegeInfoModel.premiumBook; no code reads its fields. */
class PremiumBookModel
