package com.evbetor.app.common.config

import com.mirotro.academy.R

/**
 * The reader's page-turn animation; the ordinal is what the settings store as "flip_animation".
 * desc is the string resource naming it in the settings.
 */
enum class FlipAnimation(val desc: Int) {
    OVERLAY(R.string.flip_anim_overlay),
    TRANSLATION(R.string.flip_anim_translation),
    TRANSLATION_VERTICAL(R.string.flip_anim_translation_vertical)
}
