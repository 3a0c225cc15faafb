package com.torletor.app.ui.genre.list

import android.os.Bundle
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import java.util.regex.Pattern

@SensorsDataIgnoreTrackAppViewScreen
class GenreListActivity : BaseActivity() {

  private var classType = ""
  private var categoryId = ""
  private var title = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    if (intent != null) {
      classType = intent.getStringExtra("class_type") ?: ""
      title = intent.getStringExtra("class_name") ?: ""
      categoryId = intent.getStringExtra("class_id") ?: ""
      intent.getStringExtra("section")
    }

    // Query parameters from a deep link override the matching extras, but only the ones present;
    // an absent parameter keeps the extra's value.
    intent.data?.let {
      val uriPath = it.path ?: ""
      val pattern = Pattern.compile("/genre/detail/(\\d+)")
      val matcher = pattern.matcher(uriPath)
      val section = it.getQueryParameter("section")
      val classId = it.getQueryParameter("class_id")
      classId?.let { it0 -> categoryId = it0 }
      val classType = it.getQueryParameter("class_type")
      classType?.let { it0 -> this.classType = it0 }
      val className = it.getQueryParameter("class_name")
      className?.let { it0 -> title = it0 }

    }

    val transaction = supportFragmentManager.beginTransaction()
    val fragment = GenreListFragment()
    val bundle = Bundle()
    // None of these is ever null here: missing values go on as empty strings, read back by the
    // fragment under the same keys.
    bundle.putString("class_type", classType)
    bundle.putString("class_name", title)
    bundle.putString("class_id", categoryId)
    fragment.arguments = bundle
    transaction.replace(android.R.id.content, fragment)
    transaction.commit()
  }
}
