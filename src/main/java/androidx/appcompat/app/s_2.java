package androidx.appcompat.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.n_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.concurrent.CountDownLatch;

/**
 * A shrunk Runnable of several roles picked by [kind]: 14 downloads a notification image
 * ([target] an n_2) into the TaskCompletionSource [extra]; 28 ends a crash-report flush by
 * releasing the CountDownLatch [extra].
 */
public class s_2 implements Runnable {
    private static final int MAX_IMAGE_BYTES = 1048576;

    public final Object target;
    public final int kind;
    public final Object extra;

    public s_2(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if (kind == 14) {
            TaskCompletionSource<Object> source = (TaskCompletionSource<Object>) extra;
            try {
                source.setResult(download((n_2) target));
            } catch (Exception e) {
                source.setException(e);
            }
        } else {
            ((CountDownLatch) extra).countDown();
        }
    }

    /** Reads at most 1 MiB from the image's URL and decodes it; a larger image is an error. */
    private static Bitmap download(n_2 image) throws IOException {
        URLConnection connection = image.a.openConnection();
        if (connection.getContentLength() > MAX_IMAGE_BYTES) {
            throw new IOException("Content-Length exceeds max size of 1048576");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                if (out.size() > MAX_IMAGE_BYTES) {
                    throw new IOException("Image exceeds max size of 1048576");
                }
            }
        }
        byte[] bytes = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("Failed to decode image: " + image.a);
        }
        return bitmap;
    }
}
