package unnamed;

/** Told to open a bucket's full list of films. */
public interface BucketSelectedListener {
    void openBucket(Long bucketId, String bucketName);
}
