/*
 * Reads a SubmitFeedBackFragment's form and sends it as one feedback post, on whichever thread
 * runs it. The trimmed text, reply id, feed type and OS release go straight to the repository.
 * Each ImageItem's picture is first decoded and shrunk to JPEG bytes. The repository Single's
 * success becomes Message(200, ""), and the final consumer passes every outcome to vm.subject as a
 * Message.
 */
package com.evbetor.app.ui.setting.feedback.submit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import com.evbetor.app.ui.comment.ResultMapper
import functions.RxAction
import app.model.Message
import app.model.Message2
import java.io.ByteArrayOutputStream

/**
 * Collects the form and compressed images, posts them, then pushes the resulting message (200
 * on success, the resolved error otherwise) to vm.subject.
 */
class PostFeedTask(private val fragment: SubmitFeedBackFragment) : RxAction {

    override fun run() {
        val vm = fragment.mViewModel
        val content = fragment.binding!!.feedBackEditInput.text.toString().trim()
        // The id goes out only for a reply; a new feedback post sends 0.
        val replyId = if (fragment.isReply) fragment.feedId else 0
        val type = fragment.feedType
        val deviceInfo = Build.VERSION.RELEASE
        // filterIsInstance keeps only picked images, so other entries in the adapter list, such as
        // the add item, are never uploaded.
        val imgList = fragment.getImgAdapter().data.filterIsInstance<ImageItem>()
        val images = imgList.map {
            // A missing stream or an undecodable image yields an empty byte array, so the list
            // keeps one entry per ImageItem.
            val bitmap = fragment.requireContext().contentResolver.openInputStream(it.uri)
                ?.use { stream -> BitmapFactory.decodeStream(stream) }
            bitmap?.let {
                val output = ByteArrayOutputStream()
                var options = 90
                it.compress(Bitmap.CompressFormat.JPEG, options, output)
                // Quality starts at 90 and drops by 10 while the output exceeds 50 KB. Integer
                // division lets up to 51199 bytes pass. Once quality reaches 10 it compresses one
                // last time and stops whatever the size, so 10 is the lowest quality used.
                while (output.toByteArray().size / 1024 > 50) {
                    // compress appends to the stream, so the previous attempt must be cleared
                    // before retrying.
                    output.reset()
                    options -= 10
                    if (options <= 10) {
                        it.compress(Bitmap.CompressFormat.JPEG, options, output)
                        break
                    }
                    it.compress(Bitmap.CompressFormat.JPEG, options, output)
                }
                return@map output.toByteArray()
            } ?: ByteArray(0)
        }
        // The consumer converts a Message2 into a Message with the same code and desc. Any other
        // non-Message value fails the cast.
        vm.b(
            io.reactivex.internal.operators.single.e_2(
                io.reactivex.internal.operators.single.c_2(
                    vm.repository.postFeed(content, replyId, type, deviceInfo, ArrayList(images)).map<Any> { Message(200, "") },
                    ResultMapper(13),
                    null,
                    1
                ),
                FunctionConsumer(5) { vm.subject.onNext(it as? Message ?: (it as Message2).let { m -> Message(m.code, m.desc) }) },
                1
            ).e()
        )
    }


}
