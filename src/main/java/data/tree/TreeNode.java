/*
 * Tags iterable tree nodes; it adds no members beyond raw Iterable.
 */
package data.tree;

public interface TreeNode extends Iterable {
}
