package com.evbetor.app.common.config

/** The reader's page-turn animation; the ordinal is what the settings store as "flip_animation". */
enum class FlipAnimation {
    OVERLAY,
    TRANSLATION,
    TRANSLATION_VERTICAL
}
