/*
 * Builds an in-memory tree mirroring a stored folder. The constructor walks the folder's entries
 * in order, recursing into subfolders as GroupNodes and wrapping every other entry in a kind-0
 * LeafNode, with the entry itself as each node's payload. Children are kept both in a list, which
 * iteration follows, and in a map by entry name. The resolver is shared by every node of one tree,
 * and each child's valueMap is built from its parent's plus its folder name.
 */
package data.tree;

import values.Operand;

import expr.CompareResult;

import meta.Metadata;

import settings.Settings;

import output.OutputTarget;

import storage.FileEntry;
import storage.FolderEntry;
import storage.StoredEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class GroupNode extends BaseNode implements TreeNode, Iterable {
    public final NodeResolver resolver;
    public final UploadBackupContinuation valueMap;
    public final HashMap childrenByKey;
    public final ArrayList children;

    public GroupNode(FolderEntry folder, GroupNode parent, NodeResolver nodeResolver) {
        super(0, folder);
        this.resolver = nodeResolver;
        // parent is null only for the root, which gets an empty UploadBackupContinuation.
        if (parent == null) {
            this.valueMap = new UploadBackupContinuation();
        } else {
            this.valueMap = new UploadBackupContinuation(parent.valueMap, new String[]{folder.getName()});
        }
        this.childrenByKey = new HashMap<>();
        this.children = new ArrayList<>();
        Iterator it = ((ArrayList) folder.children).iterator();
        while (it.hasNext()) {
            StoredEntry entry = (StoredEntry) it.next();
            BaseNode child;
            if (entry.isFolder()) {
                child = new GroupNode((FolderEntry) entry, this, this.resolver);
            } else {
                child = new LeafNode(0, (FileEntry) entry);
            }
            this.children.add(child);
            // Both node kinds store the entry as payload, so the cast to StoredEntry holds. Two
            // entries with the same name both stay in children, but the map keeps only the later
            // one.
            this.childrenByKey.put(((StoredEntry) child.payload).getName(), child);
        }
    }

    @Override // java.lang.Iterable
    public Iterator iterator() {
        return this.children.iterator();
    }

    // This node type does not support the following operations.
    @Override
    public Object computeValue(Object key) {
        // AbstractMethodError is an Error, so catch (Exception) blocks do not stop it.
        throw new AbstractMethodError();
    }

    @Override
    public void prepare(OutputTarget target, Settings settings) {
        throw new AbstractMethodError();
    }

    @Override
    public void reset() {
        throw new AbstractMethodError();
    }

    @Override
    public String getValueText() {
        throw new AbstractMethodError();
    }

    @Override
    public String getOperandText() {
        throw new AbstractMethodError();
    }

    @Override
    public void finish(OutputTarget target) {
        throw new AbstractMethodError();
    }

    @Override
    public void writeField(OutputTarget target, Settings settings, String name, boolean flag) {
        throw new AbstractMethodError();
    }

    @Override
    public void writeEntry(OutputTarget target, Metadata metadata, Settings settings, String name) {
        throw new AbstractMethodError();
    }

    @Override
    public CompareResult compareValue(Operand other) {
        throw new AbstractMethodError();
    }
}
