package unnamed

/** A provider of values of one type, as AppModule.provideStringProvider hands it out. */
interface DataProvider<T>
