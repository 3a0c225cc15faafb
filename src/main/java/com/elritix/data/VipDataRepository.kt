package com.elritix.data

/** The repository of the user's VIP membership (RefreshUserVipInfoHandler, UserVipInfoFetcher hold it). */
class VipDataRepository
