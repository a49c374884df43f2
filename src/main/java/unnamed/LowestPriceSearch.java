package unnamed;

/**
 * The lowest-price search that the sales hub starts: origin, destination and passenger count,
 * shared by the screens it opens. Its one instance is the LowestPriceSearchManager.
 */
public class LowestPriceSearch {

    private String originCityCode;
    private String originCityName;
    private String destinationCityCode;
    private String destinationCityName;
    private int passengers;

    /**
     * The one shared search: the LowestPriceSearchManager that the lowest-price screens read.
     */
    public static LowestPriceSearch getInstance() {
        return LowestPriceSearchManager.getInstance();
    }

    public void setOrigin(String cityCode, String cityName) {
        this.originCityCode = cityCode;
        this.originCityName = cityName;
    }

    public String getOriginCityCode() {
        return originCityCode;
    }

    /**
     * The origin's name, as the "from" labels show it.
     */
    public String getFromValue() {
        return originCityName;
    }

    public String getDestinationCityCode() {
        return destinationCityCode;
    }

    public void setDestinationCityCode(String destinationCityCode) {
        this.destinationCityCode = destinationCityCode;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public int getPassengers() {
        return passengers;
    }

    public void setPassengers(int passengers) {
        this.passengers = passengers;
    }
}
