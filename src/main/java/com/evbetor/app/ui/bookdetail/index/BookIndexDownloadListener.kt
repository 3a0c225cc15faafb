/*
 * Relays download-service callbacks to one of two screens: kind 0 drives the book index activity
 * and any other kind drives the reader activity. onStart only asks that screen to refresh its
 * download button. onProgress first marks the reported chapter dirty in the screen's chapter list
 * and recolors its row if that row is on screen. It then reads the manager's status for the book
 * and updates the progress bar and download button from it.
 */
package com.evbetor.app.ui.bookdetail.index

import android.graphics.Color
import android.view.View
import com.evbetor.app.BaseActivity
import com.evbetor.app.service.ServiceCallback
import com.mirotro.academy.R
import app.model.Chapter
import group.deny.app.reader.IndexViewHolder
import group.deny.app.reader.ReaderActivity
import util.StringUtils

class BookIndexDownloadListener : ServiceCallback {
    val activity: BaseActivity
    val kind: Int

    constructor(activity2: BaseActivity, kind2: Int) {
        this.activity = activity2
        this.kind = kind2
    }

    public override fun onStart() {
        val activity2: BaseActivity
        when (this.kind) {
            0 -> {
                activity2 = this.activity
                val bookIndexActivity = activity2 as BookIndexActivity
                BookIndexActivity.updateDownloadButton(bookIndexActivity)
            }

            else -> {
                activity2 = this.activity
                val readerActivity = activity2 as ReaderActivity
                readerActivity.refreshDownloadButton()
            }
        }
    }

    /**
     * The bar's max is set to max - 1. For example, max 10 gives a range of 0..9, and a finished
     * download sets progress to 9.
     */
    public override fun onProgress(chapterId: Int, progress: Int, max: Int) {
        when (this.kind) {
            0 -> {
                val bookIndexActivity = this.activity as BookIndexActivity
                val adapter = bookIndexActivity.adapter
                val listView = bookIndexActivity.binding.bookIndexList
                val data = adapter.data
                if (data != null && data.size > 0) {
                    val size = data.size
                    for (i in 0 until size) {
                        // Only the first matching chapter that is not yet dirty is marked, and
                        // break ends the scan after that match. A repeated callback for the same
                        // chapter finds it already dirty and changes nothing.
                        if (!(data.get(i) as Chapter).dirty && (data.get(i) as Chapter).id == chapterId) {
                            (data.get(i) as Chapter).dirty = true
                            // The list has child views only for visible rows, so the data index is
                            // shifted by the first visible position. For example, index 25 with
                            // first visible 20 maps to child 5. Off-screen rows make getChildAt
                            // return null, and for them only the data flag changes.
                            val childAt = listView.getChildAt(i - listView.getFirstVisiblePosition())
                            if (childAt != null) {
                                val tag = childAt.getTag()
                                if (tag != null) {
                                    // The tag is cast without a type check, so a tagged row whose
                                    // tag is not a CatalogHolder throws here.
                                    val catalogHolder = tag as CatalogHolder
                                    catalogHolder.nameText.setTextColor(Color.parseColor("#333333"))
                                }
                            }
                            break
                        }
                    }
                }
                // The manager is forced non-null in this branch, while the reader branch below
                // tolerates a null manager.
                val status = bookIndexActivity.downloadManager!!.getStatus(bookIndexActivity.bookId)
                val lastIndex = max - 1
                val binding = bookIndexActivity.binding
                binding.progressbarDownload.setMax(lastIndex)
                // Status 2 finishes and disables the
                // button and hides the bar while keeping its space. Status 1 shows progress. Any
                // other status leaves the button untouched with the bar visible.
                binding.progressbarDownload.setVisibility(View.VISIBLE)
                if (status == 2) {
                    binding.progressbarDownload.setProgress(lastIndex)
                    binding.bookIndexDownload.setText(bookIndexActivity.getString(R.string.download_complete))
                    binding.bookIndexDownload.setTextColor(Color.parseColor("#666666"))
                    binding.bookIndexDownload.setClickable(false)
                    binding.progressbarDownload.setVisibility(View.INVISIBLE)
                } else if (status == 1) {
                    binding.progressbarDownload.setVisibility(View.VISIBLE)
                    binding.progressbarDownload.setProgress(progress)
                    binding.bookIndexDownload.setText(bookIndexActivity.getString(R.string.downloading))
                    binding.bookIndexDownload.setTextColor(Color.parseColor("#43C334"))
                }
            }

            else -> {
                val readerActivity = this.activity as ReaderActivity
                val adapter2 = readerActivity.mAdapter
                val indexView = readerActivity.mIndexView
                val data2 = adapter2.data
                if (data2 != null && data2.size > 0) {
                    var i2 = 0
                    while (i2 < data2.size) {
                        val chapter = data2.get(i2) as Chapter
                        if (!chapter.dirty && chapter.id == chapterId) {
                            chapter.dirty = true
                            val childAt = indexView.getChildAt(i2 - indexView.getFirstVisiblePosition())
                            if (childAt != null) {
                                // The cast is to a nullable holder, so an untagged row is skipped
                                // rather than throwing; a tag of another type still throws.
                                val indexViewHolder = childAt.getTag() as IndexViewHolder?
                                if (indexViewHolder != null) {
                                    indexViewHolder.nameView.setTextColor(Color.parseColor("#333333"))
                                }
                            }
                            break
                        }
                        i2++
                    }
                }
                val downloadManager2 = readerActivity.downloadManager
                // A null manager yields a null status, which matches neither branch below. In that
                // case only the bar's max and visibility change.
                val status2: Int? = downloadManager2?.getStatus(readerActivity.bookId)
                val max2 = max - 1
                val downloadProgress = readerActivity.downProgress
                downloadProgress.setMax(max2)
                downloadProgress.setVisibility(View.VISIBLE)
                if (status2 != null && status2 == 2) {
                    readerActivity.downProgress.setProgress(max2)
                    // Unlike the index screen, the reader passes both button labels through
                    // StringUtils.convert before displaying them.
                    readerActivity.mViewDownLoad.setText(StringUtils.convert(readerActivity.getString(R.string.download_complete)))
                    readerActivity.mViewDownLoad.setTextColor(Color.parseColor("#666666"))
                    readerActivity.mViewDownLoad.setClickable(false)
                    readerActivity.downProgress.setVisibility(View.INVISIBLE)
                } else if (status2 != null && status2 == 1) {
                    readerActivity.downProgress.setVisibility(View.VISIBLE)
                    readerActivity.downProgress.setProgress(progress)
                    readerActivity.mViewDownLoad.setText(StringUtils.convert(readerActivity.getString(R.string.downloading)))
                    readerActivity.mViewDownLoad.setTextColor(Color.parseColor("#43C334"))
                }
            }
        }
    }
}
