package b7;

/** Shrunk Glide DecodeJob.DiskCacheProvider. */
public interface DiskCacheProvider {
}
