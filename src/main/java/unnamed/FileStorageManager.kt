package unnamed

/** The app's file storage, on top of the bitmap file store (AppModule.provideFileStorage). */
class FileStorageManager(val fileManager: BitmapFileStore)
