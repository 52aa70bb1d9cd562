/*
 * Resume state for BackupManager.unzipBackup. When resumed, invokeSuspend saves the delivered
 * result, sets the label's high bit and calls unzipBackup again with three null arguments and this
 * continuation.
 */
package app.backup;

import android.os.ParcelFileDescriptor;

import java.util.zip.ZipInputStream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the file descriptor and zip stream open across a suspension of unzipBackup.
 */
public final class ZipStreamContinuation extends ContinuationImpl {
    public final BackupManager owner;
    public Object result;
    public int label;
    public ParcelFileDescriptor descriptor;
    public ZipInputStream zipStream;

    public ZipStreamContinuation(BackupManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // The return value, including any suspension marker, is passed back unchanged.
        return this.owner.unzipBackup(null, null, null, this);
    }
}
