/*
 * Keeps the request, exporter, sheet object, XSSFWorkbook and an iterator alive while
 * ExcelExporter.exportWorkbook is suspended. invokeSuspend stores the resumed result, sets the
 * label's high bit and calls exportWorkbook again with a null first argument and this
 * continuation.
 */
package app.backup;

import Ma.A0_2;

import java.io.Serializable;
import java.util.Iterator;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorkbookExportContinuation extends ContinuationImpl {
    public PdfRequest params;
    public ExcelExporter exporter;
    public A0_2 sheet;
    public XSSFWorkbook workbook;
    public Iterator iterator;
    public Object result;
    public final ExcelExporter owner;
    public int label;

    public WorkbookExportContinuation(ExcelExporter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        Serializable outcome = this.owner.exportWorkbook(null, this);
        // The suspension marker propagates to the caller unchanged. Any completed value is wrapped
        // in c9.n_2 first.
        if(outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new c9.n_2(outcome);
    }
}
