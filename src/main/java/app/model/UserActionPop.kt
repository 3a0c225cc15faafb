package app.model

/**
 * The user-action popups of one page: runtime (needRequest) asks for the page's events to be
 * fetched when the page opens; actions (events) maps an event type ("enter", "exit", ...) to its
 * popup.
 */
class UserActionPop(
    val runtime: Boolean,
    val actions: Map<String, ActionDetail>
) {
    val needRequest: Boolean get() = runtime
    val events: Map<String, ActionDetail> get() = actions
}
