package app.model

/** The reader's limited-free prompt: promptType 0 hides the countdown; promptTime is the time left. */
data class PromptData(
    val promptType: Int,
    val promptTime: Long
)
