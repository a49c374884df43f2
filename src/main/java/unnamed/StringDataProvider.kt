package unnamed

/** The app's provider of strings (AppModule.provideStringProvider). */
class StringDataProvider : DataProvider<String>
