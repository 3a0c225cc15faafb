package filter

import java.io.File
import java.io.FilenameFilter

/**
 * The book cache's entries among a folder's files: the per-book chapter stores ("book:<id>:chapter").
 * Kind 4 also deletes each entry it accepts (the clear-book-cache pass); kind 5 only picks them.
 */
class CacheFilenameFilter(val kind: Int) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean {
        val matches = name.startsWith("book:")
        if (matches && kind == 4) {
            File(dir, name).deleteRecursively()
        }
        return matches
    }
}
