package lib.app.main.ui.web.model

import io.reactivex.functions.Consumer

/** Takes the page model's events; nothing in the app emits one, so there is nothing to do. */
class WebViewModelConsumer(val viewModel: WebViewModel) : Consumer<Any> {
    override fun accept(event: Any) {
    }
}
