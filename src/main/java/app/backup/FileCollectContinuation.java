/*
 * Lets BackupManager.restoreImages suspend partway through its file loop and pick up again later.
 * When resumed, invokeSuspend records the result, sets the label's high bit and calls
 * restoreImages again with this object.
 */
package app.backup;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the file array, current file, loop index and progress counters for restoreImages.
 */
public final class FileCollectContinuation extends ContinuationImpl {
    public final BackupManager owner;
    public File file;
    public BackupManager manager;
    public int index;
    public File[] files;
    public int label;
    public int count;
    public int progress;
    public int total;
    public Object result;

    public FileCollectContinuation(BackupManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // restoreImages' return value, including the suspension marker, is handed back without
        // wrapping.
        return this.owner.restoreImages(this);
    }
}
