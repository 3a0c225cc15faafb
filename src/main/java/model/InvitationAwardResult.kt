package model

/** The answer of claiming an invitation award: the claim went through (InvitationAwardMapper keeps no field). */
class InvitationAwardResult
