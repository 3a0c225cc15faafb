package app.strictmode

/** The fragment strict-mode policy flags the app reads (AndroidX keeps its own enum internal). */
enum class Flag {
    PENALTY_LOG,
    PENALTY_DEATH,
    DETECT_FRAGMENT_REUSE
}
