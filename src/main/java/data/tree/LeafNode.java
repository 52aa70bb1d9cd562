/*
 * Terminal node of the tree that GroupNode builds. It keeps only the kind and payload passed to
 * BaseNode, and all nine abstract operations throw AbstractMethodError. Only BaseNode's concrete
 * methods remain callable, and those work only if the payload has the type they cast to.
 */
package data.tree;

import values.Operand;

import expr.CompareResult;

import meta.Metadata;

import settings.Settings;

import output.OutputTarget;

public final class LeafNode extends BaseNode {
    /**
     * No check is made on the payload; GroupNode passes kind 0 and a FileEntry.
     */
    public LeafNode(int kind, Object obj) {
        super(kind, obj);
    }

    // This node type does not support the following operations.
    @Override
    public Object computeValue(Object key) {
        // AbstractMethodError extends Error, so ordinary catch (Exception) handlers let it pass.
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
