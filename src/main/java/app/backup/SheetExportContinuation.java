/*
 * Resume state for ExcelExporter.writeNode2. When resumed, invokeSuspend records the delivered
 * result, sets the label's high bit and calls writeNode2 with four null arguments and this object,
 * so the saved fields supply the working state.
 */
package app.backup;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.ss.usermodel.Row;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the request, current row, sheet and iterator for ExcelExporter.writeNode2 across suspensions.
 */
public final class SheetExportContinuation extends ContinuationImpl {
    public PdfRequest params;
    public Row row;
    public XSSFSheet sheet;
    public Object result;
    public final ExcelExporter owner;
    public Iterator iterator;
    public ExcelExporter exporter;
    public int label;

    public SheetExportContinuation(ExcelExporter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // Nothing is unwrapped here: the suspension marker or the final value from writeNode2 is
        // returned as is.
        return this.owner.writeNode2(null, null, null, null, this);
    }
}
