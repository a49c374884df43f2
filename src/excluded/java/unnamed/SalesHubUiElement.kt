/*
 * Marks sales hub elements as a kind of UiElement and adds no members.
 */
package unnamed

interface SalesHubUiElement : UiElement
