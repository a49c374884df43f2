package unnamed;

import java.util.List;

/**
 * A bucket row of the entertainment home whose name opens the bucket and whose films open their
 * details.
 */
public class HomeBucketItem extends HomeBucketGroup {

    public HomeBucketItem(Bucket bucket, List<Movie> movies) {
        super(bucket, movies);
    }
}
