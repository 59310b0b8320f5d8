/*
 * Declares a callback that receives a single ReportData result.
 */
package callbacks;

import app.reporting.ReportData;

public interface TaskResultListener {
    void onResult(ReportData result);
}
