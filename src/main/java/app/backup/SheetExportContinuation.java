package app.backup;

import Ma.A0_2;
import spreadsheet.RowModel;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the request, current row, sheet and iterator for exportSheet across suspensions.
 */
public final class SheetExportContinuation extends ContinuationImpl {
    public PdfRequest params;
    public RowModel row;
    public A0_2 sheet;
    public Object result;
    public final ExcelExporter owner;
    public Iterator iterator;
    public ExcelExporter exporter;
    public int label;

    public SheetExportContinuation(ExcelExporter owner, ContinuationImpl completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume.
        this.label |= 0x80000000;
        // The result is returned unwrapped.
        return this.owner.exportSheet(null, null, null, null, this);
    }
}
