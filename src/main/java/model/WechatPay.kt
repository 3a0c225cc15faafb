package model

/** The answer of a WeChat Pay order (WechatPayMapper keeps no field of it). */
class WechatPay
