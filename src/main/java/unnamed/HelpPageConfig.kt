package unnamed

/**
 * Which help page the app offers: the help centre, shown once on a first visit.
 */
class HelpPageConfig private constructor() {

    fun currentPage(): WebPageType = WebPageType.HELP_CENTRE

    companion object {
        private val instance = HelpPageConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
