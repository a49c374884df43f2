/*
 * Declares ItemContract as a BaseItem subtype adding no members of its own.
 */
package unnamed;

public interface ItemContract extends BaseItem {}
