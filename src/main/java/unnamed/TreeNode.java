/*
 * Tree node keyed by strings, where each node holds an optional value and a map of child nodes.
 */
package unnamed;

import java.util.HashMap;

public final class TreeNode {
    /**
     * Children are stored as Object, so getChild casts. A non-TreeNode under a key makes getChild
     * throw ClassCastException, and a missing key returns null.
     */
    public HashMap<String, Object> children = new HashMap<>();
    public Object value = null;

    public TreeNode() {
    }

    public boolean hasChild(String key) {
        return this.children.containsKey(key);
    }

    public TreeNode getChild(String key) {
        return (TreeNode) this.children.get(key);
    }

    public void putChild(String key, TreeNode node) {
        this.children.put(key, node);
    }

    @Override
    public synchronized String toString() {
        String text;
        Object currentValue = this.value;
        if (currentValue != null) {
            text = currentValue.toString();
        } else {
            text = "";
        }
        // Appends the value's text to Object's default identity string; a null value adds nothing.
        return super.toString() + text;
    }
}
