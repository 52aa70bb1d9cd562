package ui.control;

/**
 * The action that clears a field or a selection, run by an effect once it has been asked for
 * (see app.lorririx.ClearEffect).
 */
public interface ClearHandler {

    void run();
}
