/*
 * Receives an export's outcome: true on success, false on failure.
 */
package com.yy.only.base.export;

public interface ExportListener {
    void onExportFinished(boolean success);
}
