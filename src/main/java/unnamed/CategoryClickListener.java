package unnamed;

/** Told to open a bucket's full list of films, on the flight given by its system and date. */
public interface CategoryClickListener {
    void onCategoryClicked(String flightSystem, String flightDate, Long bucketId, String bucketName);
}
