package unnamed

/**
 * One element of a sales hub page (header, plan trip, tile list, body copy), as the page response
 * hands them on through ElementHolder and SalesHubAdapter shows them, one row each.
 */
interface Item
