/*
 * Parses a downloaded weight file into named float arrays, renames them through
 * RuleSet.ruleAliases, builds a RuleSet and passes it to each slave. For each slave, it downloads
 * the slave's rule file first when a URL is set and no local copy exists. Failures in parsing or
 * alias lookup are reported to FensaTix.shield, and a shielded class makes its step be skipped.
 * Any incomplete stage discards its whole result, so no RuleSet is built from partial data.
 * transform casts packets to c_2 and delegates them with the same slave list to k_2.b.
 */
package com.qiyukf.nimlib.d.b.h

import androidx.work.l0_2
import com.qiyukf.nimlib.push.packet.b.c_2
import com.qiyukf.nimlib.r.d_2
import fensatix.FensaTix
import download.DownloadTask
import download.FileLoadCallback
import org.json.JSONObject
import rules.RuleConfig
import rules.RuleData
import rules.RuleSet
import rules.RuleSource
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Handles a downloaded rule file and also transforms push packets.
 */
class q_2(val slaves : ArrayList<RuleSource>)
    : d_2.a_2, FileLoadCallback {

    override fun onFileLoaded(outputFile: File) {
        // File layout: little-endian header length, JSON header of shapes, then little-endian floats.
        var weights: HashMap<String, RuleData>? = null
        if (!FensaTix.isShielded(RuleConfig::class.java)) {
            try {
                try {
                    val stream: InputStream = FileInputStream(outputFile)
                    // The buffer is sized from available(), and every later bounds check compares
                    // against this count.
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    if (available >= 4) {
                        val header = ByteBuffer.wrap(bytes, 0, 4)
                        header.order(ByteOrder.LITTLE_ENDIAN)
                        val headerLength = header.int
                        // The payload starts right after the header, so with a 20-byte header the
                        // floats begin at offset 24.
                        var offset = headerLength + 4
                        if (available >= offset) {
                            val json = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                            val names = json.names()
                            val count = names.length()
                            val keys = arrayOfNulls<String>(count)
                            for (i in 0 until count) {
                                keys[i] = names.getString(i)
                            }
                            // Sorting fixes the order in which payload blocks are consumed, so
                            // tensors are read in key order rather than in JSON order.
                            keys.sort()
                            val parsed = HashMap<String, RuleData>()
                            var complete = true
                            for (key in keys) {
                                if (key == null) continue
                                val shapeJson = json.getJSONArray(key)
                                val shape = IntArray(shapeJson.length())
                                // The element count is the product of the shape: [3, 4] gives 12
                                // floats, or 48 bytes, and an empty shape gives 1.
                                var size = 1
                                for (i in shape.indices) {
                                    shape[i] = shapeJson.getInt(i)
                                    size *= shape[i]
                                }
                                val byteCount = size * 4
                                val end = offset + byteCount
                                // A block running past the end of the file marks the parse
                                // incomplete, so no partial map is kept.
                                if (end > available) {
                                    complete = false
                                    break
                                }
                                val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                                buffer.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = RuleData(shape)
                                buffer.asFloatBuffer().get(tensor.data, 0, size)
                                parsed[key] = tensor
                                offset = end
                            }
                            if (complete) {
                                weights = parsed
                            }
                        }
                    }
                } catch (e: Exception) {
                    // unreadable or malformed file: no weights
                }
            } catch (e: Throwable) {
                // Only non-Exception throwables reach here, because the inner catch takes
                // exceptions; once shielded, later calls skip parsing.
                FensaTix.shield(RuleConfig::class.java, e)
            }
        }

        var mapped: HashMap<String, RuleData>? = null
        if (weights != null) {
            // A failing alias lookup shields RuleSet and continues with no renaming rather than
            // aborting.
            val ruleAliases: Map<String, String>? =
                if (!FensaTix.isShielded(RuleSet::class.java)) {
                    try {
                        RuleSet.ruleAliases
                    } catch (e: Throwable) {
                        FensaTix.shield(RuleSet::class.java, e)
                        null
                    }
                } else {
                    null
                }
            val renamed = HashMap<String, RuleData>()
            var complete = true
            for ((key, value) in weights) {
                var finalKey = key
                if (ruleAliases != null && ruleAliases.containsKey(key)) {
                    val alias = ruleAliases[key]
                    // A key explicitly aliased to null discards the whole renamed map, so no
                    // RuleSet is built.
                    if (alias == null) {
                        complete = false
                        break
                    }
                    finalKey = alias
                }
                // Two keys aliased to the same name collapse into one entry, and the later one in
                // HashMap iteration order wins.
                renamed[finalKey] = value
            }
            if (complete) {
                mapped = renamed
            }
        }

        val ruleSet = if (mapped != null) {
            try {
                RuleSet(mapped)
            } catch (e: Exception) { null }
        } else null

        if (ruleSet != null) {
            for (slave in slaves) {
                // Group "a" and name "b" give the file "a_b_rule" under RuleConfig.dir().
                val rn = "${slave.group}_${slave.name}_rule"
                val callback = l0_2(slave, 12, ruleSet)
                val file = File(RuleConfig.dir(), rn)
                val url = slave.url
                // An existing file is never downloaded again, and without a URL the callback
                // receives the file directly even if it does not exist.
                if (url != null && !file.exists()) {
                    DownloadTask(url, file, callback).execute()
                } else {
                    callback.onFileLoaded(file)
                }
            }
        }
    }

    override fun transform(packet: Any?): Any?
    {
        // Any packet that is not a c_2 throws ClassCastException.
        return k_2.b(slaves, packet as c_2)
    }
}
