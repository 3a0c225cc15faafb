/*
 * Hosts one GenreListFragment in the activity's content area and hands it a genre's class type,
 * name, id and section. Intent extras are read first. Query parameters of the intent's data URI
 * then override them where present, so a link's values win over extras.
 */
package com.torletor.app.ui.genre.list

import android.os.Bundle
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import java.util.regex.Pattern

@SensorsDataIgnoreTrackAppViewScreen
class GenreListActivity : BaseActivity() {

  /**
   * Each field defaults to empty, so a missing extra or parameter still gives the fragment a
   * string.
   */
  private var classType = ""
  private var categoryId = ""
  private var title = ""
  private var section: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    if (intent != null) {
      classType = intent.getStringExtra("class_type") ?: ""
      title = intent.getStringExtra("class_name") ?: ""
      categoryId = intent.getStringExtra("class_id") ?: ""
      section = intent.getStringExtra("section")
    }

    intent.data?.let {
      val uriPath = it.path ?: ""
      val pattern = Pattern.compile("/genre/detail/(\\d+)")
      val matcher = pattern.matcher(uriPath)
      // Only parameters that are present replace the earlier values: a URI carrying just
      // class_id=12 sets categoryId to "12" and keeps the extras' type, name and section.
      it.getQueryParameter("section")?.let { it0 -> section = it0 }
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
    // The class values are never null here: missing ones go on as empty strings, read back by the
    // fragment under the same keys. A missing section goes on as null (the reader's own is asked).
    bundle.putString("class_type", classType)
    bundle.putString("class_name", title)
    bundle.putString("class_id", categoryId)
    bundle.putString("section", section)
    fragment.arguments = bundle
    transaction.replace(android.R.id.content, fragment)
    // On recreation the fragment manager restores the earlier fragment. The transaction is
    // therefore left uncommitted, so the restored fragment is not replaced by a fresh one.
    if (savedInstanceState == null) transaction.commit()
  }
}
