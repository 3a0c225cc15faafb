package widgets

import android.webkit.WebChromeClient

/** The chrome client of the app's gesture web view: the WebView's default dialogs and progress. */
class WidgetChromeClient : WebChromeClient()
