/*
 * Declares an activity that adds nothing to BaseActivity.
 */
package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.ylrank

import com.evbetor.app.BaseActivity

class RankingActivity2 : BaseActivity()
