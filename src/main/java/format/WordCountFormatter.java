package format;

import android.content.Context;

import com.evbetor.app.util.AppUtils;
import com.mirotro.academy.R;

/** A book's word count as list rows show it: the shortened number in the detail_word_count text. */
public final class WordCountFormatter {
    private WordCountFormatter() {
    }

    public static String format(int wordCount, Context context) {
        return context.getString(R.string.detail_word_count, AppUtils.formatWordCount(wordCount));
    }
}
