package com.elritix.data

/** The repository of the user's wallet and awards (InvitationAwardHandler holds it). */
class WalletDataRepository
