/*
 * Runs the avatar-change flow for UserInfoFragment in modes chosen by kind. As an
 * ActivityResultCallback, kind 2 takes the picked image Uri and launches a square crop into the
 * app cache, while other kinds take the crop result and push the output file into
 * avatarFileSubject, which bindAvatar uploads. As a Consumer, kind 0 closes the loading dialog and
 * other kinds reload the avatar view.
 */
package com.evbetor.app.ui.accountcenter.userinfo

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.bumptech.glide.Glide
import com.mirotro.academy.R
import com.yalantis.ucrop.UCrop
import io.reactivex.functions.Consumer
import java.io.File

class UserInfoResultHandler(
    private val fragment: UserInfoFragment,
    private val kind: Int
) : Consumer<Any?>, ActivityResultCallback<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                // The isShowing check lets this run whether or not the dialog is open.
                if (fragment.loadingDialog.isShowing) {
                    fragment.loadingDialog.dismiss()
                }
            }

            else -> {
                com.facebook.appevents.i_2.u(
                    fragment.requireContext(),
                    fragment.getString(R.string.user_info_page_upload_complete)
                )
                // Loads the latest file held by avatarFileSubject; binding is dereferenced with
                // !!, so this must run while the fragment's view exists.
                Glide.with(fragment).load(fragment.viewModel.avatarFileSubject.value)
                    .into(fragment.binding!!.userInfoAvatar)
            }
        }


    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            2 -> {
                // A null Uri, which the picker returns when nothing is chosen, ends handling here.
                val uri = result as Uri? ?: return
                val cacheDir = fragment.requireContext().applicationContext.cacheDir
                var path: String? = null
                // The crop target folder is cacheDir/boxing; an exception while creating it clears
                // path, so the check below reports the storage error and stops.
                if (cacheDir != null) {
                    path = cacheDir.absolutePath + "/boxing"
                    try {
                        if (!TextUtils.isEmpty(path)) {
                            val folder = File(path)
                            if (!folder.exists()) {
                                folder.mkdirs()
                            }
                        }
                    } catch (e: Exception) {
                        path = null
                    }
                }
                if (path == null || path.isEmpty()) {
                    com.facebook.appevents.i_2.u(
                        fragment.requireContext(),
                        fragment.getString(R.string.error_reading_storage_device)
                    )
                    return
                }
                // Naming the output by current millis, as in <millis>.jpg, gives each crop its own
                // file.
                val destinationUri = Uri.Builder().scheme("file").appendPath(path)
                    .appendPath("${System.currentTimeMillis()}.jpg").build()

                val options = UCrop.Options()
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
                // The output is a 1:1 JPEG at quality 100, capped at 200 by 200 pixels, with
                // free-style cropping and bottom controls off.
                options.setCompressionQuality(100)
                options.setFreeStyleCropEnabled(false)
                options.withAspectRatio(1f, 1f)
                options.withMaxResultSize(200, 200)
                options.setToolbarTitle(fragment.getString(R.string.crop_avatar_page_title))
                options.setHideBottomControls(true)

                val intent = UCrop.of(uri, destinationUri)
                    .withOptions(options)
                    .getIntent(fragment.requireContext())
                    .apply {
                        // Keeps UCrop's extras but sends the intent to ImageUCopActivity instead
                        // of UCrop's own crop activity.
                        setClass(fragment.requireContext(), ImageUCopActivity::class.java)
                    }

                fragment.cropLauncher.launch(intent)
            }

            else -> {
                val rst = result as ActivityResult
                // Only result code 2 is read; any other code, including a cancelled crop, leaves
                // avatarFileSubject unchanged.
                if (rst.resultCode == 2) {
                    rst.data?.let { data ->
                        fragment.viewModel.avatarFileSubject.onNext(File(UCrop.getOutput(data)?.path.toString()))
                        fragment.loadingDialog.setCancelable(true)
                    }
                }
            }
        }
    }
}
