package unnamed;

public final class ServiceModule implements Factory {

    public static MonthStartProvider provideService() {
        // The service from ServiceProvisions goes through Checks.requireProvided before it is
        // returned.
        return Checks.requireProvided(ServiceProvisions.INSTANCE.launchViewModel());
    }

}
