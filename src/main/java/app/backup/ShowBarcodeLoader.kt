/*
 * Suspends until the exporter's settings emit a barcode flag, then returns it.
 */
package app.backup

import kotlinx.coroutines.flow.first

class ShowBarcodeLoader(private val exporter: ExcelExporter) {
    suspend operator fun invoke(): Boolean = exporter.settings.barcodeEnabled.first()
}
