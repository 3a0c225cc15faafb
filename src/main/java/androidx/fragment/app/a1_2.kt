package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The Activity Result contracts under their shrunk name: kind 2 picks one image or video
 * (PickVisualMedia, giving its Uri or null), any other kind starts an activity for its result
 * (StartActivityForResult, giving the ActivityResult).
 */
class a1_2(private val kind: Int) : ActivityResultContract<Any, Any?>() {
    private val pick = ActivityResultContracts.PickVisualMedia()
    private val start = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Any): Intent = when (kind) {
        2 -> pick.createIntent(context, input as PickVisualMediaRequest)
        else -> start.createIntent(context, input as Intent)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (kind) {
        2 -> pick.parseResult(resultCode, intent)
        else -> start.parseResult(resultCode, intent)
    }
}
