package unnamed

/** The member profile service, as Retrofit makes it (BoardingPassModule.createProfileApi). */
interface MemberApi
