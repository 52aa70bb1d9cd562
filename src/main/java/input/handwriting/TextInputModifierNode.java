/*
 * Modifier node that links an input target and a session to a holder. On attach it registers
 * itself as the holder's single active modifier, and on detach it asks the holder to remove it.
 * Focus changes go into a mutable state created with the NEVER_EQUAL policy.
 */
package input.handwriting;

import inputsession.InputSession;

import modifier.ModifierNode;

import nodes.ConsumerNode;
import nodes.FocusState;
import nodes.ModifierNodeMarker;
import nodes.UploadBackupContinuation;

import state.EmptyKey;
import state.MutableState;
import state.Updater;

import textfield.InputTarget;

public final class TextInputModifierNode extends ModifierNode implements UploadBackupContinuation, ConsumerNode, ModifierNodeMarker {
	public TextInputNodeHolder textInputNode;
	public InputTarget inputTarget;
	public InputSession session;
	/**
	 * The state starts as null and holds the latest FocusState passed to onFocusStateChanged.
	 */
	public final MutableState focusState = Updater.stateOf(null, EmptyKey.NEVER_EQUAL);
	
	@Override
	public final void onDetach() {
		this.textInputNode.removeModifier(this);
	}

	@Override
	public final void onFocusStateChanged(FocusState state) {
		this.focusState.setValue(state);
	}

	@Override
	public final void onAttach() {
		TextInputNodeHolder node = this.textInputNode;
		// Attaching while another modifier is active throws, so the earlier modifier must be
		// cleared from the holder before this one attaches.
		if (node.activeModifier != null) {
			throw new IllegalStateException("Expected textInputModifierNode to be null");
		}
		node.activeModifier = this;
	}

	public TextInputModifierNode(TextInputNodeHolder node, InputTarget state, InputSession session) {
		this.textInputNode = node;
		this.inputTarget = state;
		this.session = session;
	}
}
